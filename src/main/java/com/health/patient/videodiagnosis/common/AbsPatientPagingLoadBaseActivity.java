/*
 * Activity base that wires a PullToRefreshRecyclerView to paging: pulling down asks for the first
 * page, pulling up asks for the next, and the error page's reload repeats the current request. The
 * view callbacks onRefreshComplete and updatePullToRefreshViewMode forward to the widget, and the
 * three abstract hooks are where a subclass starts each request.
 */
package com.health.patient.videodiagnosis.common;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.im.R;

/**
 * 病人端分页加载基类Activity，支持下来刷新,上拉加载更多
 */
public abstract class AbsPatientPagingLoadBaseActivity<T> extends AbsPatientParentActivity implements
        PagedBaseContract.View<T>, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    @BindView(R.id.pull_to_refresh_recycler_view)
    protected PullToRefreshRecyclerView pullToRefreshRecyclerView;

    protected RecyclerView recyclerView;

    @Override
    protected void initView() {
        super.initView();
        // pullToRefreshRecyclerView must already be bound here, since both lines dereference it;
        // the inner RecyclerView is kept in a protected field for subclasses.
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        pullToRefreshRecyclerView.setOnRefreshListener(this);

    }


    @Override
    protected void syncData(boolean isNeedLoadingView) {
        // Initial and programmatic syncs always restart at page one.
        loadFirstPage(isNeedLoadingView);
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
        reload(true);
    }


    protected abstract void loadFirstPage(boolean isNeedLoadingView);

    protected abstract void loadNextPage(boolean isNeedLoadingView);

    protected abstract void reload(boolean isNeedLoadingView);
}
