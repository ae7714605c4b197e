/*
 * Wires the six views of DrugOrderPayActivity. bind looks up each id in the source, casts the view
 * to the field's type and assigns it, and the returned unbinder sets all six fields back to null.
 * The same target can't be unbound twice.
 */
package com.health.patient.drugorderpay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

/**
 * Binds the prompt, delivery, amount and pay views of DrugOrderPayActivity by id; every view is
 * required.
 */
public class DrugOrderPayActivity$$ViewBinder<T extends DrugOrderPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and returned at the end; createUnbinder is protected so a
    // subclass binder can return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails at once if the layout lacks the id, naming the field in its message, so a
    // missing view shows up on bind rather than as a null later.
    view = finder.findRequiredView(source, R.id.tv_order_pay_prompt, "field 'mPromptTV'");
    target.mPromptTV = finder.castView(view, R.id.tv_order_pay_prompt, "field 'mPromptTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    target.mDeliveryNameTV = finder.castView(view, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'mDeliveryPhoneTV'");
    target.mDeliveryPhoneTV = finder.castView(view, R.id.tv_delivery_phone, "field 'mDeliveryPhoneTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'mDeliveryAddressTV'");
    target.mDeliveryAddressTV = finder.castView(view, R.id.tv_delivery_address, "field 'mDeliveryAddressTV'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTV'");
    target.mAmountTV = finder.castView(view, R.id.tv_amount, "field 'mAmountTV'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DrugOrderPayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPromptTV = null;
      target.mDeliveryNameTV = null;
      target.mDeliveryPhoneTV = null;
      target.mDeliveryAddressTV = null;
      target.mAmountTV = null;
      target.mPayBtn = null;
    }
  }
}
