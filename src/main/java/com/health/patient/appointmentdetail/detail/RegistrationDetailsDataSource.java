/*
 * Adapts the callback API to an RxJava Single. On each subscription it calls the V2 registration
 * detail request with the id, the type and the current user token. It passes the emitter, with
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
 * Loads a registration's details by id and type through RegistrationApi (V2 endpoint).
 */
public class RegistrationDetailsDataSource implements RegistrationDetailsContract.DataSource<RegistrationModel> {

    private final RegistrationApi registrationApi;

    public RegistrationDetailsDataSource(RegistrationApi registrationApi) {
        this.registrationApi = registrationApi;
    }

    @Override
    public Single<RegistrationModel> getRegistrationDetails(final String id, final String type) {
        return Single.create(new SingleOnSubscribe<RegistrationModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<RegistrationModel> e) throws Exception {
                // Nothing is sent until subscription, and every subscription sends a fresh request
                // with the token current at that time.
                registrationApi.getMyRegistrationDetailV2(id, type,
                        AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<RegistrationModel>(e, RegistrationModel.class));
            }
        });
    }
}
