/*
 * Binds the two TextView fields of SearchDrugOrdersResultActivity from a source and returns an
 * Unbinder that clears them again. bind looks up each view by id, casts it into the target's
 * field, and hands back an InnerUnbinder made by createUnbinder, which subclasses can override.
 */
package com.health.patient.mydrugorder.v2.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garbenor.library.R;

public class SearchDrugOrdersResultActivity$$ViewBinder<T extends SearchDrugOrdersResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name appears in that failure's message.
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.mobile, "field 'mobileTextView'");
    target.mobileTextView = finder.castView(view, com.galberex.center.R.id.mobile, "field 'mobileTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchDrugOrdersResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field so the activity no longer holds its views. A subclass can override
     * this to clear further fields.
     */
    protected void unbind(T target) {
      target.nameTextView = null;
      target.mobileTextView = null;
    }
  }
}
