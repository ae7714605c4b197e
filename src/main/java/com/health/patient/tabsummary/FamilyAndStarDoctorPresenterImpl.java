/*
 * Loads the patient's family doctors and star doctors, then turns them into the two summary cards.
 * getStarAndFamilyDoctors asks the interactor for data, passing the current user id and this
 * presenter as the callback. onSuccess or onFailure then reports back. A successful response is
 * parsed from its "data" object into a model, and each doctor list is sent to the view as a card
 * to remove, an empty card or a filled card. The translate methods convert between the API doctor
 * beans and the view's simpler item data.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FamilyAndStarDoctorPresenterImpl
        implements FamilyAndStarDoctorContract.Presenter, NetworkRequestListener
{
    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private final FamilyAndStarDoctorContract.View familyAndStarDoctorView;
    /**
     * Created here in the constructor rather than injected, and bound to the same context.
     */
    private final FamilyAndStarDoctorContract.Interactor familyAndStarDoctorInteractor;

    @Inject
    public FamilyAndStarDoctorPresenterImpl(FamilyAndStarDoctorContract.View familyAndStarDoctorView,
                                            Context context)
    {
        this.context = context;
        this.familyAndStarDoctorView = familyAndStarDoctorView;
        familyAndStarDoctorInteractor = new FamilyAndStarDoctorInteractorImpl(context);
    }

    @Override
    public void getStarAndFamilyDoctors(boolean showProgress)
    {
        if (showProgress)
        {
            familyAndStarDoctorView.showProgress();
        }
        // The presenter passes itself as the callback, so the reply arrives in onSuccess or
        // onFailure.
        familyAndStarDoctorInteractor.getStarAndFamilyDoctors(getPatientGuid(), this);
    }

    @Override
    public void onSuccess(String result)
    {
        // The reply may come after the screen has gone. In that case the result is only logged and
        // the view is not touched.
        if (familyAndStarDoctorView.isActive())
        {
            familyAndStarDoctorView.hideProgress();
            refreshUI(result);
        }
        else
        {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    @Override
    public void onFailure(String error)
    {
        // Unlike onSuccess, this path does not check isActive before calling the view.
        familyAndStarDoctorView.showErrorResponsePrompt(error);
        familyAndStarDoctorView.hideProgress();
    }

    private String getPatientGuid()
    {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    private void refreshUI(String result)
    {
        FamilyAndStarDoctorModel model = getModel(result);
        // A null model means the response failed to parse or had no usable "data" object. The user
        // sees the invalid-data prompt, and neither card is changed.
        if (model == null)
        {
            familyAndStarDoctorView.showErrorResponsePrompt(context.getString(R.string.invalid_data));
            Logger.e(TAG, "Invalid data.result=" + result);
            return;
        }
        buildFamilyDoctorCard(model);
        buildStarDoctorCard(model);
    }

    /**
     * Returns null on any parsing problem instead of throwing. A response with no "data" key makes
     * dataJson null. The resulting exception on toJSONString is caught by the generic handler, and
     * null is returned.
     */
    private FamilyAndStarDoctorModel getModel(String result)
    {
        FamilyAndStarDoctorModel model = null;
        try
        {
            JSONObject json = JSONObject.parseObject(result);
            JSONObject dataJson = json.getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(dataJson.toJSONString()
                    , FamilyAndStarDoctorModel.class);
        }
        catch (JSONException ex)
        {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        }
        catch (Exception e)
        {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return model;
    }

    /**
     * Has three outcomes. A null or empty list removes the card. A list flagged to show the empty
     * view is cleared, so the view builds the card with zero rows. Otherwise the card is built
     * from the full list.
     */
    private void buildFamilyDoctorCard(FamilyAndStarDoctorModel model)
    {
        List<FamilyDoctorInfo> familyDoctorList = model.getFamily_doctor_array();
        if (familyDoctorList == null || familyDoctorList.isEmpty())
        {
            familyAndStarDoctorView.removeFamilyDoctorCard();
            return;
        }
        if (model.isShowEmptyViewForFamilyDoctor())
        {
            // Empty data ask the UI to show empty view.
            familyDoctorList.clear();
        }
        familyAndStarDoctorView.buildFamilyDoctorCard(familyDoctorList);
    }

    private void buildStarDoctorCard(FamilyAndStarDoctorModel model)
    {
        // Follows the same remove, empty or filled rule as the family doctor card, using the star
        // doctor list and its own flag.
        List<DoctorInfo> starDoctorList = model.getDoctor_array();
        if (starDoctorList == null || starDoctorList.isEmpty())
        {
            familyAndStarDoctorView.removeStarDoctorCard();
            return;
        }
        if (model.isShowEmptyViewForStarDoctor()) {
            // Empty data ask the UI to show empty view.
            starDoctorList.clear();
        }
        familyAndStarDoctorView.buildStarDoctorCard(starDoctorList);
    }

    @Override
    public List<DoctorItemViewData> translateToSimpleDoctorDataList(List<? extends DoctorInfo> doctorInfoList)
    {
        if (doctorInfoList == null || doctorInfoList.isEmpty())
        {
            return Collections.emptyList();
        }
        List<DoctorItemViewData> doctorItemViewDataList = new ArrayList<>(doctorInfoList.size());
        for (DoctorInfo doctorInfo : doctorInfoList)
        {
            DoctorItemViewData doctorItemViewData;
            if (doctorInfo instanceof FamilyDoctorInfo)
            {
                doctorItemViewData = getSimpleDoctorDataForFamilyDoctor((FamilyDoctorInfo) doctorInfo);
            }
            else
            {
                doctorItemViewData = getSimpleDoctorDataForStarDoctor(doctorInfo);
            }
            doctorItemViewDataList.add(doctorItemViewData);
        }
        return doctorItemViewDataList;
    }

    @Override
    public DoctorInfo translateToDoctorInfo(@NonNull DoctorItemViewData doctorItemViewData)
    {
        // This is the reverse of the star doctor mapping only. An item built from a family doctor
        // has no guid set. Its subtitle holds the sign-info text, and that text ends up in
        // department_name.
        return getDoctorInfoFromSimpleDoctorData(doctorItemViewData);
    }

    private DoctorItemViewData getSimpleDoctorDataForStarDoctor(DoctorInfo doctorInfo)
    {
        DoctorItemViewData doctorItemViewData = new DoctorItemViewData();
        doctorItemViewData.setGuid(doctorInfo.getDoctor_guid());
        doctorItemViewData.setAvatar(doctorInfo.getAvatar());
        doctorItemViewData.setName(doctorInfo.getDoctor_name());
        doctorItemViewData.setTitle(doctorInfo.getTitle());
        doctorItemViewData.setSubtitle(doctorInfo.getDepartment_name());
        return doctorItemViewData;
    }

    /**
     * The subtitle is the sign_info resource string filled with the sign days and service times.
     * The item carries the xbkp user id in place of a guid. The days and times are also stored as
     * separate fields, but only when the net-hospital summary flag has been set.
     */
    private DoctorItemViewData getSimpleDoctorDataForFamilyDoctor(FamilyDoctorInfo familyDoctorInfo)
    {
        final String signInfo = context.getString(com.galberex.center.R.string.sign_info, familyDoctorInfo.getSign_days(),
                familyDoctorInfo.getService_times());
        DoctorItemViewData doctorItemViewData = new DoctorItemViewData();
        doctorItemViewData.setXbId(familyDoctorInfo.getXbkp_user());
        doctorItemViewData.setAvatar(familyDoctorInfo.getAvatar());
        doctorItemViewData.setName(familyDoctorInfo.getDoctor_name());
        doctorItemViewData.setTitle(familyDoctorInfo.getTitle());
        doctorItemViewData.setSubtitle(signInfo);
        if (NetHosHelper.isNetHosSummary()) {
            doctorItemViewData.setSignedDay(familyDoctorInfo.getSign_days());
            doctorItemViewData.setWorkDay(familyDoctorInfo.getService_times());
        }
        return doctorItemViewData;
    }

    private DoctorInfo getDoctorInfoFromSimpleDoctorData(DoctorItemViewData doctorItemViewData)
    {
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(doctorItemViewData.getGuid());
        doctorInfo.setAvatar(doctorItemViewData.getAvatar());
        doctorInfo.setDoctor_name(doctorItemViewData.getName());
        doctorInfo.setTitle(doctorItemViewData.getTitle());
        doctorInfo.setDepartment_name(doctorItemViewData.getSubtitle());
        return doctorInfo;
    }
}
