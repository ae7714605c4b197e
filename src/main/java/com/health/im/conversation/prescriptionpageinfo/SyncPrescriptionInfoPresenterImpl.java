/*
 * Each sync shows progress and sends the user id with the stored token. Whatever the outcome,
 * progress is hidden first. The reply's data object is then parsed into PrescriptionTextInfo and
 * delivered. Parse failures and network failures both end in the view's error prompt.
 */
package com.health.im.conversation.prescriptionpageinfo;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.PrescriptionTextInfo;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Asks the server ("prescriptionPageInfo") for the prescription page texts.
 */
public class SyncPrescriptionInfoPresenterImpl implements SyncPrescriptionInfoContact.SyncPrescriptionInfoPresenter,
        NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private final SyncPrescriptionInfoContact.SyncPrescriptionInfoView view;
    private final EvtarioHttpRequestUtil request;

    public SyncPrescriptionInfoPresenterImpl(Context context, SyncPrescriptionInfoContact.SyncPrescriptionInfoView view) {
        this.context = context;
        this.view = view;
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void syncPrescriptionInfo(String uid) {
        view.showProgress();
        request.syncPrescribeTextInfo(uid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(this));
    }

    @Override
    public void onSuccess(String result) {
        view.hideProgress();
        // info stays null when any step below throws; for example, a reply without a data object
        // leaves data null, so toJSONString throws. The null check after the try also covers a
        // null returned by the parsing util.
        PrescriptionTextInfo info = null;
        try {
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            info = JSonUtils.parseObjectWithoutException(data.toJSONString(), PrescriptionTextInfo.class);
        } catch (Exception ex) {
            Logger.e(TAG, "Invalid data: " + ex.getMessage());
        }
        // A bad reply shows the localized invalid-data text rather than the exception message,
        // which is only logged.
        if (info == null) {
            view.showErrorResponsePrompt(context.getString(R.string.im_invalid_data));
        } else {
            view.onSyncPrescriptionInfoSuccess(info);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.hideProgress();
        // The server or network message goes to the prompt as is.
        view.showErrorResponsePrompt(errorMsg);
    }
}
