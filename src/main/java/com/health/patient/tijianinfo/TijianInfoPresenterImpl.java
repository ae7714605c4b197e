/*
 * Works in two steps: getTijianInfo shows progress, requests the entries with the current user
 * token and hands the raw response string to the view, and parseServerResult turns such a string
 * into entries for the view or reports it as an error. Taps are resolved through the tapped cell's
 * tagged entry to its URL.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.CommonList;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

import java.util.List;

/**
 * Fetches the entries (func tiJianInfo, data.list) and opens the page of a tapped entry.
 */
public class TijianInfoPresenterImpl implements TijianInfoPresenter {
    private static final String TAG = TijianInfoPresenterImpl.class.getSimpleName();

    private final TijianInfoView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public TijianInfoPresenterImpl(Context context, TijianInfoView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getTijianInfo() {
        mView.showProgress();
        // Progress is hidden on both the success and the failure path, so the spinner ends either
        // way.
        mRequest.tiJianInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.onTijianInfoSuccess(result);
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                mView.hideProgress();
                mView.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void parseServerResult(String result) {
        // Each step tolerates a missing part: unparseable text, no data object or no list array
        // all leave list null; for example {"data":{}} gives null, and the raw text is reported as
        // the error.
        JSONObject body = JSonUtils.parseObjectWithoutException(result);
        JSONObject data = body == null ? null : body.getJSONObject("data");
        List<CommonList> list = data == null ? null : data.getJSONArray("list") == null ? null
                : data.getJSONArray("list").toJavaList(CommonList.class);
        // An empty array is not null, so it refreshes the view with no entries instead of
        // reporting an error.
        if (list == null) {
            Logger.e(TAG, "invalid tijian info result = " + result);
            mView.setHttpException(result);
            return;
        }
        mView.refreshData(list);
    }

    /**
     * The adapter tags each item view with its CommonList.
     */
    @Override
    public void responseItemClick(View view) {
        Object tag = view.getTag();
        // Cells without a CommonList tag, or whose entry has an empty URL, are ignored.
        if (tag instanceof CommonList && !TextUtils.isEmpty(((CommonList) tag).getUrl())) {
            mView.gotoWebViewActivity(((CommonList) tag).getUrl());
        }
    }
}
