/*
 * Shared base of the department fragments. It fetches the departments for the hospital_guid
 * argument and switches the page between no-internet, error, empty and content states. Subclasses
 * only display the result, through showDepartments. They build themselves with withArguments,
 * which stores hospital_guid and from_type in a fresh bundle. Requests carry a per-instance tag
 * that detachViewFromPresenter cancels, and both callbacks stop early once the host is finishing.
 * openDepartment is the common way to open a department's doctor list.
 */
package com.health.patient.hosdetail;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.videodiagnosis.common.AbsPatientParentFragment;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.List;

/**
 * Loads the hospital's departments (func hospitalDoctorDepartment) for the two department
 * fragments, and shows the page states: no internet, a failed request, no departments.
 * Arguments: hospital_guid, from_type (the flow the list was opened for, see
 * TabSearchDoctorActivity).
 */
public abstract class HosDepartmentBaseFragment extends AbsPatientParentFragment {
    private static final String ARG_HOSPITAL_GUID = "hospital_guid";
    private static final String ARG_FROM_TYPE = "from_type";

    private EvtarioHttpRequestUtil mRequest;
    /**
     * Class tag plus this instance's hash code, so cancelling by the tag affects only this
     * fragment's requests.
     */
    private final String mRequestTag = TAG + "@" + Integer.toHexString(hashCode());

    /**
     * Generic in F, so each subclass's newInstance gets its own type back.
     */
    protected static <F extends HosDepartmentBaseFragment> F withArguments(F fragment, String hospitalGuid,
                                                                           String fromType) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_HOSPITAL_GUID, hospitalGuid);
        bundle.putString(ARG_FROM_TYPE, fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        mRequest = new EvtarioHttpRequestUtil(mActivity);
        mRequest.setRequestTag(mRequestTag);
    }

    @Override
    protected void syncData(boolean isShowLoadingView) {
        if (!isNetworkAvailable()) {
            showNoInternetView();
            return;
        }
        if (isShowLoadingView) {
            showProgress();
        }
        // Relies on the arguments bundle that withArguments set when the fragment was created.
        mRequest.doGetHospitalDoctorDepartment(getArguments().getString(ARG_HOSPITAL_GUID),
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // A reply that arrives after the host starts finishing touches no views.
                        if (isFinishing()) {
                            return;
                        }
                        hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // A missing data object or a missing department_array counts as empty.
                        List<HospitalDepartment> departments = data == null ? null
                                : JSON.parseArray(data.getString("department_array"), HospitalDepartment.class);
                        if (departments == null || departments.isEmpty()) {
                            // Empty results go to the empty view, so showDepartments is only ever
                            // called with at least one department.
                            showEmptyDataView();
                        } else {
                            showContentView();
                            showDepartments(departments);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        if (isFinishing()) {
                            // The same guard as on success: a finishing host gets no error view or
                            // prompt.
                            return true;
                        }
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

    /**
     * Shows the loaded top-level departments (never empty).
     */
    protected abstract void showDepartments(List<HospitalDepartment> departments);

    /**
     * Opens the doctor list of the department.
     */
    protected void openDepartment(HospitalDepartment department) {
        // Passes the department's id and name, which DepartmentDoctorListActivity uses for its
        // request and its title.
        DepartmentDoctorListActivity.start(mActivity, department.getDept_id(), department.getDept_name());
    }
}
