/*
 * Presenter base for page-level requests that report their state through the view's status pages.
 * sendNetworkRequest resets the page to content, optionally shows progress and calls the
 * subclass's startRequest, or hands over to onNetworkDisable when there is no network. Results
 * return through onSuccess and onError, which ignore them once the view is finishing. The paging
 * presenter extends this and overrides onNetworkDisable, onSuccess and onError.
 */
package com.health.patient.videodiagnosis.common;

import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.seldafen.util.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 单一接口请求回调接口SingleObserver,实现基类Presenter超类
 *
 */
public abstract class AbstractSingleObserverPresenter<T extends NetworkRequestAbleView, K> implements
        BasePresenter<T>, SingleObserver<K> {


    protected final String TAG = getClass().getSimpleName();

    protected T view;

    /**
     * 添加Disposable并统一管理,避免出现内存泄露
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    protected void sendNetworkRequest(boolean isNeedLoadingView, String... params) {

        if (view.isNetworkAvailable()) {

            //如果有网络但页面是异常的重置
            view.showContentView();
            // The showContentView call above clears an earlier error or no-network page before the
            // new attempt, so a retry does not leave that page on screen.
            if (isNeedLoadingView) {
                view.showProgress();
            }
            startRequest(params);   // 发送网络请求
        } else {

            // Overridable hook; the default shows the no-internet page without a toast.
            onNetworkDisable();
        }
    }


    /**
     * 没网的时候默认如此，子类根据业务可重写
     */
    protected void onNetworkDisable() {
        //显示网络不可用页面
        view.showNoInternetView();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

        compositeDisposable.add(d);
    }


    @Override
    public void onSuccess(@NonNull K model) {

        if (view.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
        } else {
            onNetworkRequestSuccess(model);
            view.hideProgress();

        }
    }


    @Override
    public void onError(@NonNull Throwable e) {

        if (view.isFinishing()) {
            Logger.d(TAG, "View is finishing!");

        } else {

            //统一异常网络请求，不一定是网络异常，如果特殊化子类自己重写
            view.showErrorResponseView();

            view.showErrorResponsePrompt(e.getMessage());

            view.hideProgress();
        }

    }

    @Override
    public void attachViewToPresenter(@NonNull T baseView) {
        this.view = baseView;
    }


    @Override
    public void detachViewFromPresenter() {
        // Only disposables are cleared and view stays set, so late callbacks are kept off the page
        // only by the isFinishing checks.
        compositeDisposable.clear();
    }


    /**
     * 具体合作方接口与业务数据处理
     *
     * @param model         泛型model
     */
    protected abstract void onNetworkRequestSuccess(K model) ;

    /**
     * 开始网络请求接口,开始
     */
    protected abstract void startRequest(String... params);
}
