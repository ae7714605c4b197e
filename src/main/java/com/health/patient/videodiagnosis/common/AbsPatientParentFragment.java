/*
 * Fragment base that inflates a layout chosen by the subclass and switches between its content
 * view and a shared status view for loading, error, empty and no-network states. The lifecycle
 * order is fixed: onViewCreated calls initView, then onActivityCreated calls initData and
 * syncData(true), so views are set up before the first load. Presenters drive these states through
 * the NetworkRequestAbleView methods and check isFinishing before touching the view; onDestroyView
 * detaches the presenter.
 */
package com.health.patient.videodiagnosis.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.seldafen.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

/**
 * 父类Fragment
 * 主要处理泛型页面状态显示统一处理
 */
public abstract class AbsPatientParentFragment extends BaseFragment implements NetworkRequestAbleView {


    @BindView(R.id.page_status_view)
    PageNullOrErrorView pageEmptyOrErrorView;

    /**
     * Taken from the runtime class, so logs name the concrete subclass.
     */
    protected final String TAG = getClass().getSimpleName();

    private View.OnClickListener onReloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onReloadClick();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getMainLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        syncData(true);
    }

    protected void initView() {
        // pageEmptyOrErrorView must be bound before this runs; a subclass that overrides initView
        // needs to call super to keep the reload tap working.
        pageEmptyOrErrorView.setReloadClickListener(onReloadClickListener);
    }

    protected abstract void initData();


    @Override
    public void showProgress() {

        // showLoadingView runs only when no inherited loading view exists yet or the existing one
        // is not shown.
        if (null == loadingView || !loadingView.isShown()) {
            showLoadingView(getView());

        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();

    }


    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView view = getPageNullOrErrorView();
        if (null != view) {
            PageNullOrErrorView.showResponseErrorView(view);
        }
        // Every non-content state hides the content view; showContentView does not touch it
        // directly and leaves that to PageNullOrErrorView.hide, which receives it.
        hideContentView();
    }

    @Override
    public void showEmptyDataView() {

        PageNullOrErrorView view = getPageNullOrErrorView();
        if (null != view) {

            PageNullOrErrorView.showResponseNullDataView(view, "");
        }
        hideContentView();
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView view = getPageNullOrErrorView();
        if (null != view) {
            PageNullOrErrorView.hide(view, getContentView());
        }
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView view = getPageNullOrErrorView();
        if (null != view) {
            PageNullOrErrorView.showNoInternetView(view);
        }
        hideContentView();
    }

    protected void hideContentView() {
        // getContentView is abstract and may return null, hence the check.
        if (null != getContentView()) {
            getContentView().setVisibility(View.GONE);
        }
    }

    /**
     * 获取页面状态显示View
     *
     * @return
     */
    protected PageNullOrErrorView getPageNullOrErrorView() {

        return pageEmptyOrErrorView;
    }

    /**
     * 主UI页面根据页面状态显示
     *
     * @return
     */
    protected abstract View getContentView();

    @Override
    public void showErrorResponsePrompt(String errorMsg) {
        ToastUtil.getInstance(getContext()).makeText(errorMsg);

    }

    @Override
    public boolean isFinishing() {
        // True with no host activity, a finishing activity, or a fragment being removed or
        // detached; presenters then drop late responses instead of updating the view.
        return null == getActivity() || getActivity().isFinishing() || this.isRemoving() || this.isDetached();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to view destruction rather than fragment destruction, since the presenter talks to
        // views that are gone from here on.
        detachViewFromPresenter();
    }

    /**
     * 具体业务请求与逻辑处理接口，与页面生命周期绑定，及时释放引用关系，防止内存泄露
     */
    public abstract void detachViewFromPresenter();

    /**
     * 加载数据
     */
    protected abstract void syncData(boolean isShowLoadingView);

    /**
     * 页面错误页面具体逻辑处理
     */
    protected void onReloadClick() {
        syncData(true);
    }


    /**
     * 填充fragment 内容的资源id
     */
    protected abstract int getMainLayoutResId();
}
