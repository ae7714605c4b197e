/*
 * Declares the presenter and view pair for paged list screens. The presenter loads the first page,
 * loads the next page or reloads, and the view receives a fresh list or appended pages, hears when
 * a refresh completes, and gets pull-to-refresh mode updates.
 */
package com.health.patient.videodiagnosis.common;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;

import java.util.List;

/**
 * 分页加载组件基类
 */
public interface PagedBaseContract {

    interface Presenter<K extends View> extends BasePresenter<K> {

        void loadFirstPage(boolean showProgress, String ... params);

        void loadNextPage(boolean showProgress, String ... params);

        void reload(boolean showProgress, String ... params);

    }

    interface View<T> extends NetworkRequestAbleView {

        void onRefreshComplete();

        void setNewData(List<T> data);

        void addData(List<T> data);

        boolean isFinishing();

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);
    }

}
