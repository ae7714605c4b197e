/*
 * Presenter base for pull-to-refresh lists that load one page per request and collect the pages in
 * a single list. loadFirstPage, loadNextPage and reload set pageIndex and then call the inherited
 * sendNetworkRequest. The reply comes back through onSuccess or onError, which end the progress
 * and pull-to-refresh state first. On success, refreshUI merges the page into list, tells the view
 * whether to replace or append, and turns pull-up loading on or off from the size of the page just
 * received.
 */
package com.health.patient.videodiagnosis.common;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.appbase.view.paging.PagingLoadModel2;
import com.seldafen.util.Logger;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * PagingModel页面请求结果是PagingModel，并且包含分页加载时的Presenter,处理与单一接口交互与分页加载更多
 *
 */
public abstract class AbsPagingLoadSingleObserverPresenter<T1, K extends PagedBaseContract.View<T1>, M extends
        PagingLoadModel2<T1>> extends AbstractSingleObserverPresenter<K, M> implements PagedBaseContract.Presenter<K> {


    /**
     * Threshold for a full page: a reply with fewer items than this is taken as the last page.
     */
    protected static final int PAGE_SIZE = 20;


    /**
     * 请求页码
     */
    protected int pageIndex = 1;


    /**
     * UI显示内容数据
     */
    protected final List<T1> list = new ArrayList<>();


    @Override
    public void loadFirstPage(boolean isNeedLoadingView, String... data) {

        pageIndex = 1;

        sendNetworkRequest(isNeedLoadingView, data);
    }


    @Override
    public void loadNextPage(boolean isNeedLoadingView, String... data) {

        // Increments before the request, so a later reload repeats this same next page rather than
        // page one.
        pageIndex++;

        sendNetworkRequest(isNeedLoadingView, data);
    }

    @Override
    public void reload(boolean isNeedLoadingView, String... data) {

        // Sends again with pageIndex unchanged, repeating whichever page was asked for last.
        sendNetworkRequest(isNeedLoadingView, data);
    }

    @Override
    protected void onNetworkDisable() {
        super.onNetworkDisable();
        //页面默认加载逻辑主动触发的时候，如果没有网络那要复位
        view.onRefreshComplete();
    }


    @Override
    public void onSuccess(@NonNull M modelData) {

        if (view.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
        } else {

            view.hideProgress();

            // Ends the pull animation before the data is applied, including when the reply turns
            // out to be null.
            view.onRefreshComplete();

            onNetworkRequestSuccess(modelData);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {


        if (view.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
        } else {


            view.showErrorResponseView();

            view.showErrorResponsePrompt(e.getMessage());

            view.hideProgress();

            view.onRefreshComplete();


        }
    }


    @Override
    protected void onNetworkRequestSuccess(M modelData) {


        if (modelData == null) {

            view.showErrorResponseView();

            Logger.e(TAG, "Invalid data,model is null!");
        } else {

            List<T1> newDataList = modelData.getList();
            refreshUI(newDataList);
        }


    }

    public void refreshUI(List<T1> newDataList) {
        if (newDataList == null) {

            view.showErrorResponseView();

            Logger.e(TAG, "Invalid data,order list is null!");
        } else {

            //清除历史数据
            if (isLoadFirstPage()) {

                // Only the first page drops earlier items; later pages are appended to what is
                // kept.
                list.clear();
            }

            list.addAll(newDataList);

            if (list.isEmpty()) {

                view.showEmptyDataView();
            } else {

                //更新上拉功能可用状态
                updatePagingLoadViewMode(newDataList.size());

                if (isLoadFirstPage()) {
                    // The view gets only the page just received: setNewData replaces its contents
                    // on page one and addData appends on later pages, mirroring what happens to
                    // list.
                    view.setNewData(newDataList);
                } else {
                    view.addData(newDataList);


                }


                view.showContentView();


            }
        }

    }


    /**
     * 当前是否是加载首页数据
     *
     * @return
     */
    private boolean isLoadFirstPage() {
        return 1 == pageIndex;
    }


    /**
     * 更新上拉加载
     *
     * @param orderCount
     */
    private void updatePagingLoadViewMode(int orderCount) {


        // Uses the size of the new page, not of list: a 20-item page gives BOTH, so the user can
        // pull up for more, while a 7-item or empty page gives PULL_FROM_START and pull-up stops.
        if (orderCount < PAGE_SIZE) {
            view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);

        }

    }

}
