package com.health.patient.videodiagnosis.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

/**
 * Binds the page status view of AbsPatientParentFragment; subclass binders extend this and its
 * InnerUnbinder.
 */
public class AbsPatientParentFragment$$ViewBinder<T extends AbsPatientParentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Subclasses cast the returned unbinder to their own InnerUnbinder, so it must come from
    // createUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = finder.castView(view, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    return unbinder;
  }

  /**
   * Subclasses override this so the single unbinder created in bind also clears their fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AbsPatientParentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; target is nulled after clearing so the unbinder no longer holds
      // the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overrides call super first and then clear their own fields.
     */
    protected void unbind(T target) {
      target.pageEmptyOrErrorView = null;
    }
  }
}
