/*
 * Adapts the callback API to an RxJava Single. On each subscription it calls the V2 detail request
 * with the appointment id and the current user token. It passes the emitter, together with
 * RegistrationModel.class, to NetworkRequestCallbackUseSingle, which reports both success and
 * failure to the subscriber.
 */
package com.health.patient.appointmentdetail.detail;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.RegistrationApi;
import com.evtario.mvp.base.NetworkRequestCallbackUseSingle;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Loads an appointment registration's details through RegistrationApi (V2 endpoint).
 */
public class AppointmentRegDetailsDataSource implements AppointmentRegDetailsContract.DataSource<RegistrationModel> {

    private final RegistrationApi registrationApi;

    public AppointmentRegDetailsDataSource(RegistrationApi registrationApi) {
        this.registrationApi = registrationApi;
    }

    @Override
    public Single<RegistrationModel> getAppointmentRegDetails(final String appointmentId) {
        return Single.create(new SingleOnSubscribe<RegistrationModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<RegistrationModel> e) throws Exception {
                // Nothing is sent until subscription, and subscribing twice sends two requests;
                // the token is read at each of those moments.
                registrationApi.getRegisterAppointmentDetailV2(appointmentId,
                        AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<RegistrationModel>(e, RegistrationModel.class));
            }
        });
    }
}
