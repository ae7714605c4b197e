/*
 * Runs doctor searches for the search screen one request at a time. startRequest records the key,
 * then queries the data source on an IO thread for the current page with page size 20 and delivers
 * the result on the main thread to this observer. A lock-guarded inRequesting flag makes calls
 * that arrive during a request return without doing anything; onSuccess, onError and the empty-key
 * path clear it. A non-null result goes to the view's refreshUI, which compares the view's text
 * with getSearchKeyWord.
 */
package com.health.patient.videodiagnosis.search;

import android.text.TextUtils;

import com.health.patient.videodiagnosis.common.AbsPagingLoadSingleObserverPresenter;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.health.patient.videodiagnosis.schedule.VDDoctorsModel;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SearchVideoDiagnosisDoctorsPresenter extends AbsPagingLoadSingleObserverPresenter<VDDoctorInfo, SearchVideoDiagnosisDoctorsContract.View, VDDoctorsModel> implements SearchVideoDiagnosisDoctorsContract.Presenter {
    private SearchVideoDiagnosisDoctorsDataSource dataSource;
    private String searchKeyWord;
    /**
     * True from the moment a request is accepted until its success, its error or the empty-key
     * rejection; searchLock guards every read and write.
     */
    private boolean inRequesting = false;

    private final Object searchLock = new Object();

    @Inject
    public SearchVideoDiagnosisDoctorsPresenter(VideoDiagnosisApi api) {
        dataSource = new SearchVideoDiagnosisDoctorsDataSource(api);
    }

    @Override
    protected void startRequest(String... params) {
        synchronized (searchLock) {
            if (inRequesting) {
                return;
            } else {
                inRequesting = true;
            }
        }
        // Set before the empty check, so getSearchKeyWord reflects even a rejected key; a call
        // dropped above leaves the previous key in place.
        searchKeyWord = params[0];

        if (TextUtils.isEmpty(searchKeyWord)) {
            Logger.e(TAG, "searchKeyWord is empty!");
            unlocked();
            return;
        }
        // pageIndex comes from the base class; the page size is fixed at 20.
        dataSource.searchVideoDiagnosisDoctors(searchKeyWord, String.valueOf(pageIndex), String.valueOf(20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }
    @Override
    public void onSuccess(@NonNull VDDoctorsModel vdDoctorsModel) {
        // Clearing the flag before the base handling means a request started while this result is
        // processed, such as one the view issues on receiving it, is not dropped.
        unlocked();
        super.onSuccess(vdDoctorsModel);
    }
    @Override
    protected void onNetworkRequestSuccess(VDDoctorsModel model) {
        if (model == null ) {
            view.showErrorResponseView();
            Logger.e(TAG, "Invalid data,model is null!");
        } else {
            view.refreshUI(model.getList());
        }
    }
    @Override
    public void onError(@NonNull Throwable t) {
        super.onError(t);
        unlocked();
    }
    @Override
    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    private void unlocked(){
        synchronized (searchLock) {
            inRequesting = false;
        }
    }
}
