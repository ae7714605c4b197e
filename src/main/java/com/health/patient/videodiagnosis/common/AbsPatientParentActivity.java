package com.health.patient.videodiagnosis.common;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

/**
 * 父类Activity, twin of AbsPatientParentFragment: lays out getMainLayoutResId, shows the title, then
 * initView, initData and syncData(true); page states go through the status view.
 */
public abstract class AbsPatientParentActivity extends PatientBaseActivity implements NetworkRequestAbleView {

    /**
     * Every layout given by getMainLayoutResId must contain this status view.
     */
    @BindView(R.id.page_status_view)
    protected PageNullOrErrorView pageEmptyOrErrorView;

    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Time of the last tracked click, passed to the statistics reports.
     */
    protected long mLastTime;

    private View.OnClickListener onReloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onReloadClick();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PatientBaseActivity binds the views once the content is set.
        setContentView(getMainLayoutResId());
        // -1 is the default, so subclasses without a title skip the title bar setup.
        if (getTitleResId() != -1) {
            decodeSystemTitle(getString(getTitleResId()), backClickListener);
        }
        // initView runs first because it attaches the reload listener to the status view; initData
        // then runs before the first syncData, which shows the loading view.
        initView();
        initData();
        syncData(true);
    }

    /**
     * Title string id; -1 means the layout has no title bar.
     */
    protected int getTitleResId() {
        return -1;
    }

    protected void initView() {
        // The status view is a required binding, so it is non-null by the time initView runs.
        pageEmptyOrErrorView.setReloadClickListener(onReloadClickListener);
    }

    /**
     * Shows an image button on the right of the title bar.
     */
    protected void overrideRightActionImageBtn(int resId, View.OnClickListener listener) {
        // Uses another module's R; when the layout has no such title, nothing happens.
        SystemTitle systemTitle = (SystemTitle) findViewById(com.galberex.center.R.id.system_title);
        if (systemTitle != null) {
            systemTitle.setRightImage(resId, listener);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageEmptyOrErrorView);
        hideContentView();
    }

    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView, "");
        hideContentView();
    }

    @Override
    public void showContentView() {
        // Hides the status view and shows the content; the other states hide the content view
        // themselves.
        PageNullOrErrorView.hide(pageEmptyOrErrorView, getContentView());
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageEmptyOrErrorView);
        hideContentView();
    }

    protected void hideContentView() {
        // getContentView may return null; then only the status view changes.
        if (null != getContentView()) {
            getContentView().setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorResponsePrompt(String errorMsg) {
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending requests so their callbacks cannot reach a destroyed screen.
        detachViewFromPresenter();
    }

    /**
     * 页面错误页面具体逻辑处理
     */
    protected void onReloadClick() {
        // A reload always shows the loading view.
        syncData(true);
    }

    /**
     * 主UI页面根据页面状态显示
     */
    protected abstract View getContentView();

    /**
     * 填充Activity 内容的资源id
     */
    protected abstract int getMainLayoutResId();

    protected abstract void initData();

    /**
     * 加载数据
     */
    protected abstract void syncData(boolean isShowLoadingView);

    /**
     * 具体业务请求与逻辑处理接口，与页面生命周期绑定
     */
    public abstract void detachViewFromPresenter();
}
