/*
 * Runs one server check on whether a video call may start and reports the result to a
 * CheckVideoChatContract.View. checkVideoChat sends the partner id and order id with the stored
 * user token, and the answer comes back through onSuccess or onFailure via
 * HttpRequestListenerImpl. Both callbacks return at once after onDestroy has cleared the view, so
 * a screen that has gone away is never called.
 */
package com.evtario.appbase.netease.video;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.CheckVideoChatModel;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Asks the server ("videoCallMo") whether a video call may start; after onDestroy answers are
 * dropped.
 */
public class CheckVideoChatPresenterImpl implements CheckVideoChatContract.Presenter, NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private CheckVideoChatContract.View view;
    private final EvtarioHttpRequestUtil request;
    /**
     * Holds the showProgress flag of the latest checkVideoChat call, so an answer hides the
     * progress only if that request showed it.
     */
    private boolean progressShown;

    public CheckVideoChatPresenterImpl(Context context, CheckVideoChatContract.View view) {
        this.context = context;
        this.view = view;
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void checkVideoChat(boolean showProgress, String xbId, String orderId) {
        // Overwritten on each call, so if two requests overlap, both answers use the later call's
        // flag.
        progressShown = showProgress;
        if (showProgress) {
            view.showProgress();
        }
        request.checkVideoChat(xbId, orderId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(this));
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void onSuccess(String result) {
        if (view == null) {
            return;
        }
        if (progressShown) {
            view.hideProgress();
        }
        CheckVideoChatModel model = null;
        try {
            // The model comes from the "data" member of the body. A body that is not JSON, or one
            // with no "data", throws here, and the exception is logged.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), CheckVideoChatModel.class);
        } catch (Exception ex) {
            Logger.e(TAG, "Invalid data: " + ex.getMessage());
        }
        // The model stays null both when parsing threw and when the parser returned null, and
        // either case shows the generic invalid-data text.
        if (model == null) {
            view.showErrorResponsePrompt(context.getString(R.string.im_invalid_data));
        } else {
            view.onCheckVideoChatSuccess(model);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (view == null) {
            return;
        }
        if (progressShown) {
            view.hideProgress();
        }
        view.showErrorResponsePrompt(errorMsg);
    }
}
