/*
 * Shows the details of one appointment registration. Dagger injection and presenter attachment
 * happen in initData, before syncData asks the presenter for the details of the inherited
 * appointmentId. The result comes back through onGetAppointmentRegDetailsFinish, which stores the
 * model and builds the screen sections from it. Payment support and getModel both read that stored
 * model, so they only have data once the details have arrived.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;

import com.health.patient.appointmentdetail.detail.AppointmentRegDetailsContract;
import com.health.patient.appointmentdetail.detail.AppointmentRegDetailsPresenter;
import com.health.patient.appointmentdetail.detail.DaggerAppointmentRegDetailsComponent;
import com.health.patient.appointmentdetail.detail.RegistrationModel;
import com.health.patient.videodiagnosis.ActivityContextModule;

import javax.inject.Inject;

/**
 * 挂号预约记录详情
 */
public class AppointmentRegDetailsFragment extends RegistrationDetailsBaseFragment implements AppointmentRegDetailsContract.View {

    @Inject
    AppointmentRegDetailsPresenter appointmentRegDetailsPresenter;
    private RegistrationModel appointmentRegistrationModel;

    public static AppointmentRegDetailsFragment newInstance(Bundle bundle){
        AppointmentRegDetailsFragment appointmentRegDetailsFragment = new AppointmentRegDetailsFragment();
        appointmentRegDetailsFragment.setArguments(bundle);
        return appointmentRegDetailsFragment;
    }

    @Override
    protected void initData() {
        // Injection has to finish first, because the presenter field is null until inject runs.
        // The cancel presenter is an inherited field and is attached to this same view.
        DaggerAppointmentRegDetailsComponent
                .builder()
                .activityContextModule(new ActivityContextModule(getActivity()))
                .build()
                .inject(AppointmentRegDetailsFragment.this);
        appointmentRegDetailsPresenter.attachViewToPresenter(this);
        cancelAppointmentRegPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean isFirstLoad) {
        // isFirstLoad is not used here: every sync calls the presenter with true and the current
        // appointmentId.
        appointmentRegDetailsPresenter.getAppointmentRegDetails(true, appointmentId);
    }

    @Override
    public void detachViewFromPresenter() {
        super.detachViewFromPresenter();
        appointmentRegDetailsPresenter.detachViewFromPresenter();
    }

    @Override
    public void onGetAppointmentRegDetailsFinish(RegistrationModel model) {
        // The model is stored before the sections are built, so that addFloatButtonsUI and the
        // overrides below, such as supportPayment and getModel, can read it.
        this.appointmentRegistrationModel = model;

        addRegistrationInfoUI(model.getRegistrationInfo());
        addTreatPeopleInfoUI(model.getTreatPeopleInfo());
        addOrderInfoUI(model.getOrderInfo());
        addOrderDescriptionUI(model.getPrompt());
        addFloatButtonsUI(model);

        // The adapters filled by the add calls only reach the list when they are handed to
        // delegateAdapter in this one step.
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected boolean supportPayment() {
        // Relies on a model having been stored by onGetAppointmentRegDetailsFinish; until then the
        // field is null.
        return appointmentRegistrationModel.permitAppointmentTranslateToday();
    }

    @Override
    protected RegistrationModel getModel() {
        return appointmentRegistrationModel;
    }

    @Override
    protected String getIntentParamsAppointmentIdKey() {
        return CurrentAppointmentDetailActivity.INTENT_PARAM_KEY_APPOINTMENT_ID;
    }

    @Override
    protected String getIntentParamsAppointmentInfoKey() {
        return CurrentAppointmentDetailActivity.INTENT_PARAM_KEY_APPOINTMENT_INFO;
    }
}
