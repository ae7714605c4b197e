package com.health.patient.tijianinfo;

import com.evtario.appbase.bean.CommonList;

import java.util.List;

/**
 * The medical-examination (体检) info screen as its presenter sees it.
 */
public interface TijianInfoView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the raw response body.
     */
    void onTijianInfoSuccess(String result);

    /**
     * Receives a failure message, or the whole body when the result is invalid.
     */
    void setHttpException(String result);

    void refreshData(List<CommonList> commonLists);

    void gotoWebViewActivity(String url);
}
