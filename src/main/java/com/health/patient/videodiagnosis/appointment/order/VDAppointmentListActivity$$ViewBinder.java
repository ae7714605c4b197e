/*
 * Butter Knife binding for the appointment-list activity. bind runs the parent binder chain first,
 * then looks up the required status view and stores it on the activity. createUnbinder supplies
 * this class's InnerUnbinder, which the parent bind returns, so the cast in bind holds. On unbind,
 * the parent fields are cleared before the field declared here.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity$$ViewBinder;
import com.seldafen.R;

public class VDAppointmentListActivity$$ViewBinder<T extends VDAppointmentListActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Base-class views are bound first; this activity's own status-view field (which hides
        // the base one of the same name) is bound to the same view.
        InnerUnbinder<T> unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView throws if the layout has no view with this id, so a layout without the
        // status view fails at bind time.
        View view = (View) finder.findRequiredView(source, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
        target.pageEmptyOrErrorView = (PageNullOrErrorView) finder.castView(view, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
        return unbinder;
    }

    /**
     * Called from the base bind; returning anything else would make the cast in bind fail.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends VDAppointmentListActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        protected void unbind(T target) {
            super.unbind(target);
            // Nulled after super.unbind so the activity keeps no view reference after unbinding.
            target.pageEmptyOrErrorView = null;
        }
    }
}
