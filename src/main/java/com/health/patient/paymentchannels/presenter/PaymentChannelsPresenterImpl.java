/*
 * Acts as both presenter and interactor callback: each getPaymentVoucher shows progress and passes
 * itself as the listener to PaymentChannelsInteractorImpl, whose success or failure call then
 * hides progress and forwards the reply or error text to the view.
 */
package com.health.patient.paymentchannels.presenter;

import android.content.Context;

import com.health.patient.paymentchannels.view.PaymentChannelsView;

import java.util.ArrayList;

/**
 * Requests the payment voucher of a consultation order (func orderAdvice).
 */
public class PaymentChannelsPresenterImpl implements PaymentChannelsPresenter, OnGetPaymentChannelsListener {
    private final PaymentChannelsView mView;
    /**
     * Held as the concrete class rather than the interface, because the overload without pictures
     * used below is not declared in PaymentChannelsInteractor.
     */
    private final PaymentChannelsInteractorImpl mInteractor;

    public PaymentChannelsPresenterImpl(PaymentChannelsView view, Context context) {
        mView = view;
        mInteractor = new PaymentChannelsInteractorImpl(context);
    }

    @Override
    public void getPaymentVoucher(String doctorGuid, String consultType, String description, String telephone,
                                  String channelId, String orderId) {
        mView.showProgress();
        // Uses the interactor's form without a picture list; passing this routes the reply back to
        // the two callbacks below.
        mInteractor.getPaymentVoucher(doctorGuid, consultType, description, telephone, channelId, orderId, this);
    }

    @Override
    public void getPaymentVoucher(String doctorGuid, String consultType, String description, String telephone,
                                  String channelId, String orderId, ArrayList<String> pictures) {
        mView.showProgress();
        mInteractor.getPaymentVoucher(doctorGuid, consultType, description, telephone, channelId, orderId,
                pictures, this);
    }

    @Override
    public void onGetPaymentVoucherSuccess(String result) {
        mView.hideProgress();
        mView.refreshPaymentChannelsSuccess(result);
    }

    @Override
    public void onGetPaymentVoucherFailure(String error) {
        mView.hideProgress();
        mView.refreshPaymentChannelsFailure(error);
    }
}
