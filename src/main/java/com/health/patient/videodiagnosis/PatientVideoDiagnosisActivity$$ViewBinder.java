/*
 * Connects the activity's layout to its fields. After the parent binder runs, bind looks up each
 * required view, casts it to the field's type and stores it, then wires three clickable rows to
 * the activity's handlers. The returned InnerUnbinder keeps those three row views. On unbind it
 * first clears the parent's bindings, then nulls every field set here and removes the row
 * listeners.
 */
package com.health.patient.videodiagnosis;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;
import com.seldafen.widget.SystemTitle;

public class PatientVideoDiagnosisActivity$$ViewBinder<T extends PatientVideoDiagnosisActivity>
        extends AbsPatientParentActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the parent's bind returning the unbinder made by createUnbinder,
        // which this class overrides to build an InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the field if the id is absent from the
        // bound layout, so every view looked up below must exist there.
        view = finder.findRequiredView(source, R.id.system_title, "field 'systemTitle'");
        target.systemTitle = finder.castView(view, R.id.system_title, "field 'systemTitle'");

        view = finder.findRequiredView(source, R.id.item_prescription_check, "field 'itemPrescriptionCheck'");
        target.itemPrescriptionCheck = finder.castView(view, R.id.item_prescription_check, "field 'itemPrescriptionCheck'");

        view = finder.findRequiredView(source, R.id.prescription_check_icon, "field 'prescriptionCheckIcon'");
        target.prescriptionCheckIcon = finder.castView(view, R.id.prescription_check_icon, "field 'prescriptionCheckIcon'");

        view = finder.findRequiredView(source, R.id.prescription_check_name, "field 'prescriptionCheckName'");
        target.prescriptionCheckName = finder.castView(view, R.id.prescription_check_name, "field 'prescriptionCheckName'");

        view = finder.findRequiredView(source, R.id.search_text_view, "field 'searchTextView'");
        target.searchTextView = finder.castView(view, R.id.search_text_view, "field 'searchTextView'");

        view = finder.findRequiredView(source, R.id.video_diagnosis_tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.video_diagnosis_tab_layout, "field 'tabLayout'");

        view = finder.findRequiredView(source, R.id.video_diagnosis_view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.video_diagnosis_view_pager, "field 'viewPager'");

        // contentView and search_ll come from com.seldafen.R while the others use
        // com.galberex.center.R; the ids must match what the activity's annotations reference.
        view = finder.findRequiredView(source, com.seldafen.R.id.content_layout, "field 'contentView'");
        // No cast is needed because contentView is declared as a plain View.
        target.contentView = view;

        view = finder.findRequiredView(source, R.id.doctor_schedule_ll, "field 'doctorSchedulingLl'");
        target.doctorSchedulingLl = finder.castView(view, R.id.doctor_schedule_ll, "field 'doctorSchedulingLl'");

        view = finder.findRequiredView(source, R.id.doctor_scheduling_empty_view, "field 'doctorSchedulingEmptyView'");
        target.doctorSchedulingEmptyView = finder.castView(view, R.id.doctor_scheduling_empty_view, "field 'doctorSchedulingEmptyView'");

        view = finder.findRequiredView(source, com.seldafen.R.id.search_ll, "method 'onSearchBarClick'");
        // The row has no field in the activity, so the unbinder keeps it in order to remove the
        // listener later.
        unbinder.searchBarView = view;
        // DebouncingOnClickListener drops a tap that arrives too soon after the previous one, so a
        // quick double tap does not open the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchBarClick();
            }
        });

        // The description string is used only in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.item_my_appointment, "method 'onMyAppointmentClick'");
        unbinder.myAppointmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyAppointmentClick();
            }
        });

        view = finder.findRequiredView(source, R.id.item_waiting_room, "method 'onWaitingRoomClick'");
        unbinder.waitingRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWaitingRoomClick();
            }
        });

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Overridden so the parent builds the subclass that can hold the extra row views; the cast
        // in bind depends on this.
        return new InnerUnbinder<>(target);
    }

    static protected class InnerUnbinder<T extends PatientVideoDiagnosisActivity>
            extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {

        View searchBarView;
        View myAppointmentView;
        View waitingRoomView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Parent bindings are released first, then the fields set in bind are nulled so the
            // activity no longer holds its views.
            super.unbind(target);

            target.systemTitle = null;
            target.itemPrescriptionCheck = null;
            target.prescriptionCheckIcon = null;
            target.prescriptionCheckName = null;
            target.searchTextView = null;
            target.tabLayout = null;
            target.viewPager = null;
            target.contentView = null;
            target.doctorSchedulingLl = null;
            target.doctorSchedulingEmptyView = null;

            // unbind expects bind to have run, because the three row views are set only there.
            searchBarView.setOnClickListener(null);
            myAppointmentView.setOnClickListener(null);
            waitingRoomView.setOnClickListener(null);
        }
    }
}
