package com.evtario.appbase.view.base;

/**
 * A view whose content comes from a network request: progress, prompts and the page states
 * (content, no internet, error, empty).
 */
public interface NetworkRequestAbleView {

    boolean isFinishing();

    boolean isNetworkAvailable();

    void showProgress();

    void hideProgress();

    void showErrorResponsePrompt(String msg);

    /**
     * Each of these four methods shows one page state.
     */
    void showContentView();

    void showNoInternetView();

    void showErrorResponseView();

    void showEmptyDataView();
}
