/*
 * Binds four views of MyDrugOrderListV2Activity by id and returns an Unbinder that nulls the same
 * fields. findRequiredView fails with the quoted field description when an id is absent. castView
 * casts each view to its field's type, while contentView is kept as a plain View. The status view
 * id comes from one R class and the tab and pager ids from another, so the inflated layout must
 * hold ids from both.
 */
package com.health.patient.mydrugorder.v2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

/**
 * Copies the status view, the content, the tab layout and the view pager into the activity's fields.
 */
public class MyDrugOrderListV2Activity$$ViewBinder<T extends MyDrugOrderListV2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = finder.castView(view, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, com.galberex.center.R.id.drug_order_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, com.galberex.center.R.id.drug_order_tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.drug_order_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, com.galberex.center.R.id.drug_order_view_pager, "field 'viewPager'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyDrugOrderListV2Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind fails here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pageEmptyOrErrorView = null;
      target.contentView = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
