/*
 * Loads registration details by id and type. A non-empty id goes through sendNetworkRequest
 * together with the type. startRequest fetches the model on an IO thread, observes on the main
 * thread with this presenter as observer, and a non-null model is handed to the view.
 */
package com.health.patient.appointmentdetail.detail;

import android.text.TextUtils;

import com.health.patient.appointmentdetail.RegistrationApi;
import com.health.patient.videodiagnosis.common.AbstractSingleObserverPresenter;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegistrationDetailsPresenter extends AbstractSingleObserverPresenter<RegistrationDetailsContract.View, RegistrationModel> implements RegistrationDetailsContract.Presenter {

    private final RegistrationDetailsDataSource dataSource;

    @Inject
    public RegistrationDetailsPresenter(RegistrationApi registrationApi) {
        dataSource = new RegistrationDetailsDataSource(registrationApi);
    }

    @Override
    public void getRegistrationDetails(boolean isFirstRequest, String id, String type) {
        // Only the id is checked; type is passed on as is, even when null or empty.
        if (TextUtils.isEmpty(id)){
            Logger.e(TAG,"registrationId  is empty!");
        }else {
            sendNetworkRequest(isFirstRequest, id, type);
        }
    }

    @Override
    protected void startRequest(String... params) {
        // Reads id then type, so calls to sendNetworkRequest must keep that order.
        dataSource.getRegistrationDetails(params[0], params[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);

    }

    @Override
    protected void onNetworkRequestSuccess(RegistrationModel model) {
        // A null model shows the error view; otherwise the view is cleared first and then given
        // the model.
        if (model == null) {
            view.showErrorResponseView();
            Logger.e(TAG, "Invalid data,model is null!");
        } else {
            view.clear();
            view.onGetRegistrationDetailsFinish(model);
        }
    }

}
