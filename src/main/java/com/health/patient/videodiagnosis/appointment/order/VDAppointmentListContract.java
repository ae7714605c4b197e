package com.health.patient.videodiagnosis.appointment.order;

import com.health.patient.videodiagnosis.common.PagedBaseContract;

import io.reactivex.Single;

public interface VDAppointmentListContract {
    interface View extends PagedBaseContract.View<VDAppointmentListModel.Entity> {
        /**
         * Show the empty notice UI.
         * Includes the description. e.g，message/text and optional image.
         *
         * @param emptyReasonTips 空页面提示文案。
         * @param imageUrl 空页面图片地址。
         */
        void showEmptyDataView(String emptyReasonTips, String imageUrl);

        void refreshTitle(String title);
    }

    interface DataSource {
        /**
         * Paging values are passed as strings; the presenter sends the page index and a fixed size
         * of 20.
         */
        Single<VDAppointmentListModel> getVDAppointmentList(String pageIndex, String pageSize);
    }
}
