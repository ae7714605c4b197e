/*
 * Binds TijianInfoActivity's grid, floating button and status view from the source by id. It wires
 * the button's clicks to onFabButtonClicked through a debouncing listener. The returned unbinder
 * keeps the button view so unbind can detach that listener and null the three activity fields.
 */
package com.health.patient.tijianinfo;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class TijianInfoActivity$$ViewBinder<T extends TijianInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and the quoted text names the field in the error raised when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.card_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.card_grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.fabBtn, "field 'mFabButton' and method 'onFabButtonClicked'");
    target.mFabButton = view;
    // The unbinder keeps its own reference because the activity field is nulled during unbind, yet
    // the listener still has to be removed.
    unbinder.fabBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabButtonClicked();
      }
    });
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
    target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an extended unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TijianInfoActivity> implements Unbinder {
    private T target;

    View fabBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mGridView = null;
      fabBtnView.setOnClickListener(null);
      target.mFabButton = null;
      target.promptView = null;
    }
  }
}
