/*
 * Wraps the callback-based cancel request of RegistrationApi in an RxJava Single. The request is
 * sent only when the Single is subscribed, and each subscription sends its own request. A success
 * emits the reply string unchanged, and a failure becomes an Exception that carries the server
 * message.
 */
package com.health.patient.appointmentdetail.cancel;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.RegistrationApi;
import com.seldafen.http.HttpRequestListener;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Cancels an appointment registration through RegistrationApi; emits the server's reply text.
 */
public class CancelAppointmentRegDataSource implements CancelAppointmentRegContract.DataSource<String> {

    private final RegistrationApi registrationApi;

    public CancelAppointmentRegDataSource(RegistrationApi registrationApi) {
        this.registrationApi = registrationApi;
    }

    @Override
    public Single<String> cancelAppointmentReg(final String appointmentGuid) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final SingleEmitter<String> e) throws Exception {
                // The token is read on each subscription, not when the Single is built, so a later
                // subscribe uses whichever user is logged in at that moment.
                registrationApi.cancelAppointmentRegistration(appointmentGuid,
                        AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                            @Override
                            public void onSuccess(String result) {
                                e.onSuccess(result);
                            }

                            @Override
                            public boolean onFailure(int errorCode, String msg) {
                                // Only msg goes into the Exception and errorCode is dropped, so
                                // subscribers cannot tell failures apart by code.
                                e.onError(new Exception(msg));
                                return true;
                            }
                        });
            }
        });
    }
}
