/*
 * Binds six views of MyOrderActivity by id and returns an Unbinder that sets the same six fields
 * back to null. findRequiredView fails, naming the field, when an id is missing. castView casts
 * each view to its field's declared type. The empty-page views use generic ids (title, icon,
 * content), so each lookup binds the first view with that id in the searched hierarchy.
 */
package com.health.patient.myorder.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Binds the order list, the status view and the empty page of MyOrderActivity by id; all are required.
 */
public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.null_page, "field 'mNullPage'");
    target.mNullPage = finder.castView(view, R.id.null_page, "field 'mNullPage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mNullPageTitle'");
    target.mNullPageTitle = finder.castView(view, R.id.title, "field 'mNullPageTitle'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mNullPageIcon'");
    target.mNullPageIcon = finder.castView(view, R.id.icon, "field 'mNullPageIcon'");
    view = finder.findRequiredView(source, R.id.content, "field 'mNullPageContent'");
    target.mNullPageContent = finder.castView(view, R.id.content, "field 'mNullPageContent'");
    return unbinder;
  }

  /**
   * Lets a subclass binder supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, which would otherwise touch a target already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind sets, so a field added to bind needs its line here too.
     */
    protected void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
      target.mPageNullOrErrorView = null;
      target.mNullPage = null;
      target.mNullPageTitle = null;
      target.mNullPageIcon = null;
      target.mNullPageContent = null;
    }
  }
}
