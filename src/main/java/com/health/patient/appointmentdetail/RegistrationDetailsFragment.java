/*
 * Concrete registration detail screen. initData injects both presenters and attaches this fragment
 * to each of them. syncData requests details by appointmentId and the Appointment's type, which
 * requires the Appointment argument to be present. When details arrive, the model is stored, the
 * sections are appended in a fixed order, and the list is installed into the delegate adapter.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;

import com.health.patient.appointmentdetail.detail.DaggerRegistrationDetailsComponent;
import com.health.patient.appointmentdetail.detail.RegistrationDetailsContract;
import com.health.patient.appointmentdetail.detail.RegistrationDetailsPresenter;
import com.health.patient.appointmentdetail.detail.RegistrationModel;
import com.health.patient.videodiagnosis.ActivityContextModule;

import javax.inject.Inject;

public class RegistrationDetailsFragment extends RegistrationDetailsBaseFragment implements RegistrationDetailsContract.View,
        TwoButtonsAdapter.Callback {
    @Inject
    RegistrationDetailsPresenter registrationDetailsPresenter;
    private RegistrationModel registrationModel;

    public static RegistrationDetailsFragment newInstance(Bundle bundle) {
        RegistrationDetailsFragment fragment = new RegistrationDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        DaggerRegistrationDetailsComponent.builder()
                .activityContextModule(new ActivityContextModule(getActivity()))
                .build().inject(this);
        registrationDetailsPresenter.attachViewToPresenter(this);
        cancelAppointmentRegPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean showProgress) {
        // The showProgress argument is ignored, and true is always passed to the presenter.
        registrationDetailsPresenter.getRegistrationDetails(true, appointmentId, appointment.getType());
    }

    @Override
    public void detachViewFromPresenter() {
        super.detachViewFromPresenter();
        registrationDetailsPresenter.detachViewFromPresenter();
    }

    @Override
    public void onGetRegistrationDetailsFinish(RegistrationModel model) {
        // Stored first because getModel and supportPayment read it later, when buttons are
        // clicked.
        registrationModel = model;

        addRegistrationInfoUI(model.getRegistrationInfo());
        addTreatPeopleInfoUI(model.getTreatPeopleInfo());
        addOrderInfoUI(model.getOrderInfo());

        // The description and the buttons come last, after the three row sections.
        addOrderDescriptionUI(model.getPrompt());
        addFloatButtonsUI(model);

        // Nothing appears on screen until the accumulated list is handed to the delegate here.
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected boolean supportPayment() {
        return registrationModel.supportPayment();
    }

    @Override
    protected RegistrationModel getModel() {
        return registrationModel;
    }

    /**
     * Uses the activity's keys, so the arguments read in onCreate match those written by the
     * activity's start method.
     */
    @Override
    protected String getIntentParamsAppointmentIdKey() {
        return ScheduleAppointmentDetailActivity.INTENT_PARAM_KEY_APPOINTMENT_ID;
    }

    @Override
    protected String getIntentParamsAppointmentInfoKey() {
        return ScheduleAppointmentDetailActivity.INTENT_PARAM_KEY_APPOINTMENT_INFO;
    }
}
