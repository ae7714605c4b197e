/*
 * Connects each child view of a MyOrderItemView layout to the matching field by resource id, and
 * wires the contact-doctor and operation views to the item's click methods. bind looks up every
 * view through the Finder, casts it to the field's type and stores it on the target. For the two
 * clickable views it also keeps the view on the returned unbinder. unbind can then remove their
 * listeners after the target's fields are cleared. The unbinder works exactly once; a second
 * unbind call throws.
 */
package com.health.patient.myorder.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class MyOrderItemView$$ViewBinder<T extends MyOrderItemView> implements ViewBinder<T> {
  /**
   * The Finder searches source for each id and uses the quoted description in its failure message,
   * so a layout missing any of these ids fails during bind rather than later with a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.category_icon, "field 'categoryIconIv'");
    target.categoryIconIv = finder.castView(view, R.id.category_icon, "field 'categoryIconIv'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tag, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.tag_status, "field 'tagStatusTv'");
    target.tagStatusTv = finder.castView(view, R.id.tag_status, "field 'tagStatusTv'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarIv'");
    target.avatarIv = finder.castView(view, R.id.avatar, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.department, "field 'departmentTv'");
    target.departmentTv = finder.castView(view, R.id.department, "field 'departmentTv'");
    view = finder.findRequiredView(source, R.id.patient_telephone, "field 'patientTelephoneTv'");
    target.patientTelephoneTv = finder.castView(view, R.id.patient_telephone, "field 'patientTelephoneTv'");
    view = finder.findRequiredView(source, R.id.patient_time, "field 'patientTimeTv'");
    target.patientTimeTv = finder.castView(view, R.id.patient_time, "field 'patientTimeTv'");
    view = finder.findRequiredView(source, R.id.cost, "field 'costTv'");
    target.costTv = finder.castView(view, R.id.cost, "field 'costTv'");
    view = finder.findRequiredView(source, R.id.appointment_date, "field 'appointmentDateTv'");
    target.appointmentDateTv = finder.castView(view, R.id.appointment_date, "field 'appointmentDateTv'");
    // The description names both the field and the method because this one view backs a field and
    // also carries a click handler.
    view = finder.findRequiredView(source, R.id.contact_doctor, "field 'contactDoctorTv' and method 'OnContactDoctorClick'");
    target.contactDoctorTv = finder.castView(view, R.id.contact_doctor, "field 'contactDoctorTv'");
    // The view is kept on the unbinder so unbind can still reach it to detach the listener,
    // independent of the target's field.
    unbinder.contactDoctorView = view;
    // The debouncing listener filters out rapid repeat clicks before delegating to doClick, which
    // forwards to the item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnContactDoctorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.operation, "field 'operationTv' and method 'OnOperationClick'");
    target.operationTv = finder.castView(view, R.id.operation, "field 'operationTv'");
    unbinder.operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because the item reads the action code from that view's
        // tag.
        target.OnOperationClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderItemView> implements Unbinder {
    View contactDoctorView;

    View operationView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The unbinder drops target after clearing it, so the null check makes any second call throw
     * instead of silently doing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views as well as the fields being nulled, so those
     * views no longer call back into this item.
     */
    protected void unbind(T target) {
      target.categoryIconIv = null;
      target.tagTv = null;
      target.tagStatusTv = null;
      target.avatarIv = null;
      target.nameTv = null;
      target.departmentTv = null;
      target.patientTelephoneTv = null;
      target.patientTimeTv = null;
      target.costTv = null;
      target.appointmentDateTv = null;
      contactDoctorView.setOnClickListener(null);
      target.contactDoctorTv = null;
      operationView.setOnClickListener(null);
      target.operationTv = null;
    }
  }
}
