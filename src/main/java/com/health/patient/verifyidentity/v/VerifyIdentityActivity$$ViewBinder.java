/*
 * Binds the name field of VerifyIdentityActivity and routes clicks on the check view to
 * onVerifyIdentityClick through a debouncing listener. Unbind nulls the field, removes that
 * listener, and works only once.
 */
package com.health.patient.verifyidentity.v;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garbenor.library.R;

public class VerifyIdentityActivity$$ViewBinder<T extends VerifyIdentityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    // The check view has no field on the activity; only the unbinder holds it, so unbind can still
    // reach it to remove the listener.
    view = finder.findRequiredView(source, R.id.check, "method 'onVerifyIdentityClick'");
    unbinder.checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyIdentityClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VerifyIdentityActivity> implements Unbinder {
    private T target;

    View checkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      checkView.setOnClickListener(null);
    }
  }
}
