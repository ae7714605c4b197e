/*
 * Adapts the HTTP helper's callback to the NetworkRequestListener. A success string is passed on
 * unchanged, and a failure passes on only its message, without the error code. Each call builds a
 * new request helper from the stored context and sends the current user's token from shared
 * preferences.
 */
package com.health.patient.tabsummary;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.http.HttpRequestListener;

/**
 * Asks the server for the patient's family doctors and the star doctors (func doctorTop5).
 */
public class FamilyAndStarDoctorInteractorImpl implements FamilyAndStarDoctorContract.Interactor {
    private final Context context;

    public FamilyAndStarDoctorInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getStarAndFamilyDoctors(String patientGuid, final NetworkRequestListener listener) {
        new EvtarioHttpRequestUtil(context).getFamilyAndStarDoctors(patientGuid,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The answer is not parsed here; the listener gets the whole raw string.
                        listener.onSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        listener.onFailure(msg);
                        return true;
                    }
                });
    }
}
