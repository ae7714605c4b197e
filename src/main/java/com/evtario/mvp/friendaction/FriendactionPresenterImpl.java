/*
 * Sends a friend action to the backend and routes the outcome to the view. friend passes its nine
 * arguments through unchanged and adds the signed-in user's token. The reply string goes to
 * refreshFriendAction, and a failure's message goes to setHttpException.
 */
package com.evtario.mvp.friendaction;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class FriendactionPresenterImpl implements FriendactionPresenter {
    private final EvtarioHttpRequestUtil mRequest;
    private final FriendactionView mView;

    public FriendactionPresenterImpl(Context context, FriendactionView view) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mView = view;
    }

    @Override
    public void friend(String operation, String fromGuid, String toGuid, String fromRole,
                       String toRole, String reason, String applyId, String patientGuid,
                       String hospitalGuid) {
        // The token is read at call time, so a re-login between calls changes which token is sent.
        mRequest.doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason, applyId,
                patientGuid, hospitalGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.refreshFriendAction(result);
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        // The error code is dropped here; the view only gets the message text.
                        mView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
