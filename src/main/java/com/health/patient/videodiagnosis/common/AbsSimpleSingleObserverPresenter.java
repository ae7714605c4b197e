/*
 * Presenter base for simple one-shot requests whose failures are shown only as toasts, never as
 * error pages. A view must be attached with attachViewToPresenter before sendNetworkRequest, since
 * every path dereferences it. Subclasses issue the request in startRequest; when this presenter is
 * the subscriber, onSubscribe collects the Disposable so that detachViewFromPresenter can cancel
 * it.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;

import com.health.im.R;
import com.evtario.appbase.view.base.BasePresenter;
import com.seldafen.util.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 单一接口请求回调接口SingleObserver,处理简单网络请求的Presenter统一超类
 *
 */
public abstract class AbsSimpleSingleObserverPresenter<T extends SimpleNetworkRequestView, K> implements
        BasePresenter<T>, SingleObserver<K> {


    protected final String TAG = getClass().getSimpleName();

    protected Context context;
    protected T view;

    /**
     * 添加Disposable并统一管理,避免出现内存泄露
     */
    private final CompositeDisposable compositeDisposable;


    public AbsSimpleSingleObserverPresenter(Context context) {
        // Kept only to look up the no-network message string.
        this.context = context;
        compositeDisposable = new CompositeDisposable();
    }

    protected void sendNetworkRequest(boolean isNeedLoadingView, String... params) {

        // Without network nothing is sent and the page state stays as it is; the user only gets a
        // toast.
        if (view.isNetworkAvailable()) {

            if (isNeedLoadingView) {
                view.showProgress();
            }
            startRequest(params);   // 发送网络请求


        } else {
            //直接提示网络不可用
            view.showErrorResponsePrompt(context.getString(R.string.tip_no_network));
        }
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
        // clear disposes every pending subscription but leaves the container usable, so the
        // presenter can be attached and send again later.
        compositeDisposable.clear();

    }


    /**
     * 具体合作方接口
     *
     * @param model 泛型model
     */
    protected abstract void onNetworkRequestSuccess(K model);

    /**
     * 开始网络请求接口,开始
     */
    protected abstract void startRequest(String... params);
}
