/*
 * Butter Knife binder: bind looks up the required payment_channels view in the source and stores
 * it on the activity, and the returned unbinder clears that field once.
 */
package com.health.patient.paymentchannels.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Binds the channel list of PaymentChannelsActivity by id; the view is required.
 */
public class PaymentChannelsActivity$$ViewBinder<T extends PaymentChannelsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView fails when the id is absent, naming the field in the error.
    view = finder.findRequiredView(source, R.id.payment_channels, "field 'payment_channels'");
    target.payment_channels = finder.castView(view, R.id.payment_channels, "field 'payment_channels'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaymentChannelsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.payment_channels = null;
    }
  }
}
