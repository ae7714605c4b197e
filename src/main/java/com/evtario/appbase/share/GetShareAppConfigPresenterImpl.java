/*
 * Fetches the share config through an anonymous HttpRequestListener and hands a ShareConfigModel
 * to a GetShareConfigContract.View. getShareConfig shows the progress first. Each callback then
 * asks the view isActive, drops the answer when it is not, and otherwise hides the progress before
 * reporting.
 */
package com.evtario.appbase.share;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Loads the share config (func shareApp, no login needed) and hands it to the view.
 */
public class GetShareAppConfigPresenterImpl implements GetShareConfigContract.Presenter {
    private final GetShareConfigContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetShareAppConfigPresenterImpl(Context context, GetShareConfigContract.View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getShareConfig() {
        mView.showProgress();
        mRequest.getShareAppConfig(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // The null checks are chained, so a body that did not parse or a missing "data"
                // member ends as a null model instead of an exception.
                JSONObject body = JSonUtils.parseObjectWithoutException(result);
                JSONObject data = body == null ? null : body.getJSONObject("data");
                ShareConfigModel model = data == null ? null : data.toJavaObject(ShareConfigModel.class);
                // A config with no url is handled like no config at all, and the prompt gets null
                // rather than a message.
                if (model == null || model.getUrl() == null) {
                    mView.showErrorResponsePrompt(null);
                } else {
                    mView.showShareWay(model);
                }
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                if (mView.isActive()) {
                    mView.hideProgress();
                    mView.showErrorResponsePrompt(msg);
                }
                // Returns true in every case, whether or not the view was told.
                return true;
            }
        });
    }
}
