/*
 * Sends the membership-card order request through EvtarioHttpRequestUtil with the current user's
 * token added, and passes the reply to the caller's listener wrapped in an
 * HttpRequestListenerImpl.
 */
package com.evtario.patientbase.membership;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GenerateMembershipCardOrderInteractorImpl implements GenerateMembershipCardOrderContact.Interactor {

    private final EvtarioHttpRequestUtil mRequest;

    public GenerateMembershipCardOrderInteractorImpl(Context context) {
        // One request helper is made per interactor and reused for each call.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void generateMembershipCardOrder(String doctorGuid, String cost, String cardId,
                                            String cardNumber, String vipCardType, String orderId,
                                            NetworkRequestListener listener) {
        // The token is read at call time, so each request carries the token of whoever is signed
        // in when it is sent.
        mRequest.generateMembershipCardOrder(doctorGuid, cost, cardId, cardNumber, vipCardType,
                orderId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(listener));
    }
}
