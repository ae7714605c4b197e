/*
 * Loads pages of the appointment list from the data source, running the request on the IO
 * scheduler and handing the result to this presenter, as observer, on the Android main thread. It
 * relies on the inherited pageIndex and list fields and on the attached view. After each
 * successful response it pushes the title to the view, and it shows the empty view when no rows
 * have been accumulated.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.health.patient.myorder.model.NullPageInfoModel;
import com.health.patient.videodiagnosis.common.AbsPagingLoadSingleObserverPresenter;
import com.seldavio.http.VideoDiagnosisApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class VDAppointmentListPresenter
        extends AbsPagingLoadSingleObserverPresenter<VDAppointmentListModel.Entity, VDAppointmentListContract.View,
        VDAppointmentListModel> {
    /**
     * Built in the constructor from the injected API, so callers only supply the API.
     */
    private VDAppointmentListDataSource dataSource;

    @Inject
    public VDAppointmentListPresenter(VideoDiagnosisApi api) {
        this.dataSource = new VDAppointmentListDataSource(api);
    }

    @Override
    protected void startRequest(String... params) {
        // Page size is fixed at 20 and pageIndex comes from the base class; the params argument is
        // not used. For example, the third page is requested as "3" and "20" if the base class
        // counts from 1.
        dataSource.getVDAppointmentList(String.valueOf(pageIndex),
                String.valueOf(20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    protected void onNetworkRequestSuccess(VDAppointmentListModel response) {
        // The base class handles the response first, so the inherited list already reflects this
        // page before the emptiness check below.
        super.onNetworkRequestSuccess(response);
        if (response != null) {
            view.refreshTitle(response.getTitle());
            // 判定空页面时机：若无信息
            if (list.isEmpty()) {
                // The empty view is chosen from the whole accumulated list, not from this response
                // alone.
                showEmptyDataView(response.getNullPageInfo());
            }
        }
    }

    private void showEmptyDataView(NullPageInfoModel nullPageInfo) {
        // Without server empty-page info, the view's no-argument empty view is used; otherwise the
        // server's text and image URL are shown.
        if (nullPageInfo == null) {
            view.showEmptyDataView();
        } else {
            view.showEmptyDataView(nullPageInfo.getContent(), nullPageInfo.getUrl());
        }
    }
}
