/*
 * Sits between the view and the interactor. A request shows progress and starts the HTTP call. A
 * response hides progress and parses the JSON body's "data" object into a PayDeposit. That object
 * goes to the view, or the empty UI appears when parsing yields null. A failure hides progress and
 * forwards the error message.
 */
package com.health.patient.paydeposit;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PayDepositPresenterImpl implements PayDepositContract.PayDepositPresenter,
        PayDepositContract.HttpRequestListener {
    private final PayDepositContract.PayDepositView mView;
    private final PayDepositContract.PayDepositInteractor mInteractor;

    private static final String TAG = PayDepositPresenterImpl.class.getSimpleName();

    public PayDepositPresenterImpl(Context context,
                                   PayDepositContract.PayDepositView view) {
        mView = view;
        mInteractor = new PayDepositInteractorImpl(context);
    }

    @Override
    public void getPayDeposit(String personId, String inPatientNo, String cardNo, int showType) {
        mView.showProgress();
        mInteractor.getPayDeposit(personId, inPatientNo, cardNo, showType, this);
    }

    @Override
    public void onPayDepositSuccess(String content) {
        // Catches NullPointerException, for example when the body lacks "data", and JSONException
        // when "data" is not an object; in that case progress is already hidden, but no empty or
        // error UI is shown.
        try {
            // Progress is hidden before parsing, so the loading view ends however parsing turns
            // out.
            mView.hideProgress();
            JSONObject jsonObject =
                    JSONObject.parseObject(content)
                            .getJSONObject("data");
            // Re-serializes the "data" object and binds it to PayDeposit; a null result leads to
            // the empty UI below.
            PayDeposit model = JSonUtils.parseObjectWithoutException(
                    jsonObject.toJSONString(), PayDeposit.class);
            if (model == null) {
                mView.showEmptyUI();
                Logger.d(TAG, "model is null " + "result = " + content);
                return;
            }

            mView.getPayDepositSuccess(model);
        } catch (NullPointerException | JSONException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onPayDepositFailure(String error) {
        // Hides progress before showing the error, so a failed request never leaves the loading
        // view up.
        mView.hideProgress();
        mView.getPayDepositFailure(error);
    }

}
