/*
 * Groups the search screen's view, presenter and data-source interfaces. The view extends the
 * paged view with refreshUI, the presenter exposes the key it last searched, and the data source
 * returns one page of doctors for a key.
 */
package com.health.patient.videodiagnosis.search;

import com.health.patient.videodiagnosis.common.PagedBaseContract;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.health.patient.videodiagnosis.schedule.VDDoctorsModel;

import io.reactivex.Single;

import java.util.List;

public class SearchVideoDiagnosisDoctorsContract {
    interface View extends PagedBaseContract.View<VDDoctorInfo> {
        void refreshUI(List<VDDoctorInfo> doctorInfos);
    }

    interface Presenter extends PagedBaseContract.Presenter<View> {
        String getSearchKeyWord();
    }

    interface DataSource {
        Single<VDDoctorsModel> searchVideoDiagnosisDoctors(String key, String pageIndex, String pageSize);
    }
}
