/*
 * Lists the doctors of one department, identified by the department_id extra, with the
 * department_name extra as the title. initView wires the list to its adapter, which also handles
 * taps. initData creates a request helper under this instance's tag, and syncData loads the
 * doctors. An empty or missing doctor_array shows a no-doctor message in place of the list. A
 * failure shows the error page and the server message. detachViewFromPresenter cancels the
 * requests still under the tag.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.List;

/**
 * The doctors of one department (func hospitalDepartmentDoctorArray); a doctor opens the doctor's
 * detail screen. Extras: department_id, department_name (the title).
 */
public class DepartmentDoctorListActivity extends AbsPatientParentActivity {
    private static final String EXTRA_DEPARTMENT_ID = "department_id";
    private static final String EXTRA_DEPARTMENT_NAME = "department_name";

    private ListView mListView;
    private final DoctorListAdapter mAdapter = new DoctorListAdapter();
    private EvtarioHttpRequestUtil mRequest;
    /**
     * The tag joins the class tag with this instance's hash code in hex. Cancelling by it then
     * reaches only this screen's requests, not those of another instance of the same activity.
     */
    private final String mRequestTag = TAG + "@" + Integer.toHexString(hashCode());

    /**
     * Entry point for other screens. It puts the two extras that initView reads for the title and
     * syncData reads for the request.
     */
    public static void start(Context context, String departmentId, String departmentName) {
        Intent intent = new Intent(context, DepartmentDoctorListActivity.class);
        intent.putExtra(EXTRA_DEPARTMENT_ID, departmentId);
        intent.putExtra(EXTRA_DEPARTMENT_NAME, departmentName);
        context.startActivity(intent);
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.search_department_doctors_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        decodeSystemTitle(getIntent().getStringExtra(EXTRA_DEPARTMENT_NAME), backClickListener);
        mListView = (ListView) findViewById(R.id.search_doctor_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
    }

    @Override
    protected void initData() {
        mRequest = new EvtarioHttpRequestUtil(this);
        mRequest.setRequestTag(mRequestTag);
    }

    @Override
    protected View getContentView() {
        return mListView;
    }

    @Override
    protected void syncData(boolean isShowLoadingView) {
        // Without a network no request is sent; the no-internet view is shown instead.
        if (!isNetworkAvailable()) {
            showNoInternetView();
            return;
        }
        // Passing false reloads without the loading view; hideProgress is still called on the
        // reply.
        if (isShowLoadingView) {
            showProgress();
        }
        mRequest.doDepartmentDoctorArray(getIntent().getStringExtra(EXTRA_DEPARTMENT_ID),
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // A reply with no data object is handled the same way as an empty doctor
                        // list.
                        List<DoctorInfo> doctors = data == null ? null
                                : JSON.parseArray(data.getString("doctor_array"), DoctorInfo.class);
                        if (doctors == null || doctors.isEmpty()) {
                            PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView,
                                    getString(R.string.search_department_no_doctor));
                            // The list is hidden so only the empty-state view remains on screen.
                            hideContentView();
                        } else {
                            showContentView();
                            mAdapter.setDoctors(doctors);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        hideProgress();
                        showErrorResponseView();
                        showErrorResponsePrompt(msg);
                        return true;
                    }
                });
    }

    @Override
    public void detachViewFromPresenter() {
        HttpRequestUtil.cancelRequestsByTag(mRequestTag);
    }
}
