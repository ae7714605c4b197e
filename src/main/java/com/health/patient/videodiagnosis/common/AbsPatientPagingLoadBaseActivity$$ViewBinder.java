/*
 * Butter Knife binding layer for the paging base activity. It adds the pull-to-refresh list on top
 * of the parent binder. bind delegates first, so parent fields are set before this one. The
 * InnerUnbinder clears parent fields before nulling the list.
 */
package com.health.patient.videodiagnosis.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.im.R;

public class AbsPatientPagingLoadBaseActivity$$ViewBinder<T extends AbsPatientPagingLoadBaseActivity> extends AbsPatientParentActivity$$ViewBinder<T> {

  protected static class InnerUnbinder<T extends AbsPatientPagingLoadBaseActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
      protected InnerUnbinder(T target) {
          super(target);
      }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // Cleared after the parent's unbind so the activity holds no view reference once it is
      // destroyed.
      target.pullToRefreshRecyclerView = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder below is what the parent bind uses to build the
    // unbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Required lookup; binding fails if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
    target.pullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");

    return unbinder;
  }

  /**
   * Any subclass binder must override this again to return its own unbinder type, or its cast in
   * bind fails.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
}
