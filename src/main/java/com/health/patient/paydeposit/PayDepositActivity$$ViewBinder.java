/*
 * Wires two views of a PayDepositActivity to its fields and clears them again. bind looks up each
 * view by id, failing with the field's name if the view is absent, and casts it into the field. It
 * then returns an unbinder that holds the target. unbind nulls both fields and then drops the
 * target, so a second unbind throws.
 */
package com.health.patient.paydeposit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Binds the card list and the status view of PayDepositActivity by id; both are required.
 */
public class PayDepositActivity$$ViewBinder<T extends PayDepositActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayDepositActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
