/*
 * Fragment counterpart of the paging Activity base, built on AbsPatientParentFragment. It hooks up
 * a PullToRefreshRecyclerView so that pull-down loads page one, pull-up loads the next page, and
 * the error page's reload repeats the current request. Widget changes asked for by the presenter
 * arrive through onRefreshComplete and updatePullToRefreshViewMode.
 */
package com.health.patient.videodiagnosis.common;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.im.R;

/**
 * 病人端分页加载基类Fragment，支持下来刷新,上拉加载更多
 */
public abstract class AbsPatientPagingLoadBaseFragment<T> extends AbsPatientParentFragment implements
        PagedBaseContract.View<T>, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    @BindView(R.id.pull_to_refresh_recycler_view)
    protected PullToRefreshRecyclerView pullToRefreshRecyclerView;

    protected RecyclerView recyclerView;

    @Override
    protected void initView() {
        super.initView();
        // The parent calls initView from onViewCreated, before the first syncData in
        // onActivityCreated, so the refresh listener is registered before any page loads.
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        pullToRefreshRecyclerView.setOnRefreshListener(this);

    }


    @Override
    protected void syncData(boolean isShowLoadingView) {
        loadFirstPage(isShowLoadingView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //下拉刷新
        loadFirstPage(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //上拉获取下一页
        loadNextPage(false);
    }

    @Override
    public void onRefreshComplete() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        pullToRefreshRecyclerView.setMode(mode);
    }

    @Override
    protected void onReloadClick() {
        // Overrides the parent's default of calling syncData, so a tap on the error page keeps the
        // current page number instead of starting over.
        reload(true);
    }


    protected abstract void loadFirstPage(boolean isShowLoadingView);

    protected abstract void loadNextPage(boolean isNeedLoadingView);

    protected abstract void reload(boolean isNeedLoadingView);
}
