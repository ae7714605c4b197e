/*
 * Lists the view callbacks a network-backed presenter needs: finishing and connectivity checks, an
 * error prompt, and showing or hiding progress.
 */
package com.health.patient.videodiagnosis.common;

/**
 * 抽离NetworkRequestAbleView接口公共方法 作为通用view的接口
 */
public interface SimpleNetworkRequestView {

    boolean isFinishing();

    boolean isNetworkAvailable();

    /**
     * 设置网络请求错误提示语
     * @param msg
     */
    void showErrorResponsePrompt(String msg);

    /**
     * 显示进度条信息
     */
    void showProgress();

    /**
     * 隐藏进度条信息
     */
    void hideProgress();

}
