package com.evtario.appbase.view.base;

/**
 * A presenter bound to one view between attach and detach.
 */
public interface BasePresenter<V> {

    void attachViewToPresenter(V view);

    void detachViewFromPresenter();
}
