/*
 * Connects a MyOrderView to an order interactor. Requests optionally show progress, then go to the
 * interactor with this object as the listener for both result types. Every callback first checks
 * whether the view is finishing and only logs if it is. Otherwise it hides progress and passes the
 * raw result string or error message to the view.
 */
package com.health.patient.myorder.presenter;

import android.content.Context;

import com.health.patient.myorder.view.MyOrderView;
import com.seldafen.util.Logger;

public class MyOrderPresenterImpl implements MyOrderPresenter, OnGetMyOrderListener,OnGetMyOrderDetailListener {
    private final String TAG = getClass().getSimpleName();
    private final MyOrderInteractor mInteractor;
    private final MyOrderView mView;

    public MyOrderPresenterImpl(MyOrderView view, Context context) {
        this.mView = view;
        this.mInteractor = new MyOrderInteractorImpl(context);
    }

    @Override
    public void getMyOrderList(boolean hasProgress, int start, int limit) {
        // hasProgress only decides whether progress is shown. The callbacks hide progress either
        // way, so a silent refresh still calls hideProgress.
        if (hasProgress) {
            mView.showProgress();
        }
        mInteractor.getMyOrderList(start,limit, this);
    }

    @Override
    public void getOrderDetail(boolean hasProgress, String orderId) {
        if (hasProgress) {
            mView.showProgress();
        }
        mInteractor.getOrderDetail(orderId,this);
    }

    @Override
    public void onGetBISuccess(String result) {

        // Skipping the view while it is finishing keeps a late response from updating a screen
        // that is closing.
        if (mView.isFinishing()) {
            Logger.d(TAG, "Order View is finishing!");
        } else {
            mView.hideProgress();
            mView.refreshMyOrderSuccess(result);
        }
    }

    @Override
    public void onGetBIFailure(String error) {

        if (mView.isFinishing()) {
            Logger.d(TAG, "Order View is finishing!");
        } else {
            mView.hideProgress();
            mView.refreshMyOrderFailure(error);
        }
    }

    @Override
    public void onGetSuccess(String result) {
        if (mView.isFinishing()) {
            Logger.d(TAG, "Order View is finishing!");
        } else {
            mView.hideProgress();
            mView.refreshMyOrderSuccess(result);
        }
    }

    @Override
    public void onGetFailure(String error) {
        if (mView.isFinishing()) {
            Logger.d(TAG, "Order View is finishing!");
        } else {
            mView.hideProgress();
            mView.refreshMyOrderFailure(error);
        }
    }
}
