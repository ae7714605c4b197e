/*
 * Reads the booking data from the intent, injects the presenter and fills a vlayout list with
 * read-only rows built from that data. The submit button hands the same data to the presenter,
 * which answers through the View callbacks below: loading view, error toast, or a result. The
 * presenter is attached right after injection in onCreate and detached in onDestroy. Every row is
 * derived once in onCreate, so later changes to vdAppointmentData are not shown.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientBaseApplication;
import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.condition.DiseaseCategoryAdapter;
import com.health.patient.videodiagnosis.appointment.order.RefreshVDAppointmentListEvent;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.health.patient.videodiagnosis.common.CommonDividerViewAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayInfoItemAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemData;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemViewConfig;
import com.health.patient.videodiagnosis.common.VDDoctorInfoAdapter;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Last step of the booking: shows the doctor, time, price and condition, and submits the
 * appointment. On success the booking screens close, the appointment list opens (back leads home)
 * and the order goes to payment.
 */
public class ConfirmVDAppointmentActivity extends PatientBaseActivity implements SubmitVDAppointmentContract.View {
    /**
     * Key shared by start and onCreate; if the two differ, the data arrives as null.
     */
    private static final String INTENT_PARAMS_DATA = "data";

    @Inject
    SubmitAppointmentPresenter submitAppointmentPresenter;

    private VDAppointmentData vdAppointmentData;

    /**
     * VDAppointmentData has to be Parcelable, because onCreate reads it back with
     * getParcelableExtra.
     */
    public static void start(Context context, VDAppointmentData vdAppointmentData) {
        Intent starter = new Intent(context, ConfirmVDAppointmentActivity.class);
        starter.putExtra(INTENT_PARAMS_DATA, vdAppointmentData);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.vd_activity_confirm_appointment);
        decodeSystemTitle(getString(com.galberex.center.R.string.vd_confirm_appointment_title), backClickListener);
        // Read before the list is built, because buildAdapters dereferences it right away; a
        // missing extra makes buildAdapters throw NullPointerException.
        vdAppointmentData = getIntent().getParcelableExtra(INTENT_PARAMS_DATA);
        DaggerConfirmVDAppointmentComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        // Injection above must be complete before this line, or submitAppointmentPresenter is
        // still null.
        submitAppointmentPresenter.attachViewToPresenter(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(com.galberex.center.R.id.vd_confirm_list);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        delegateAdapter.setAdapters(buildAdapters());

        findViewById(com.galberex.center.R.id.vd_confirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAppointmentPresenter.submitAppointment(true, vdAppointmentData);
            }
        });
    }

    /**
     * Builds the list in display order: doctor card, divider, one block holding the time, price
     * and description rows, then the images and diseases, and finally an optional order
     * description. The price row joins amount and unit with no space; for example, "50" and "USD"
     * give "50USD".
     */
    private List<DelegateAdapter.Adapter> buildAdapters() {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(new VDDoctorInfoAdapter(this, vdAppointmentData.getDoctorInfo(), false));
        adapters.add(new CommonDividerViewAdapter.Builder(this).build());
        List<HorizontalDisplayItemData> rows = new ArrayList<>();
        rows.add(row(getString(com.galberex.center.R.string.vd_appointment_time_label),
                vdAppointmentData.getAppointmentTime().getRealTime()));
        rows.add(row(getString(com.galberex.center.R.string.vd_price_label),
                vdAppointmentData.getPriceAmount() + vdAppointmentData.getPriceUnit()));
        rows.add(row(getString(com.galberex.center.R.string.vd_disease_description_label), vdAppointmentData.getDiseaseDes()));
        adapters.add(new HorizontalDisplayInfoItemAdapter(this, rows, new LinearLayoutHelper()));
        // Appends to adapters in place, so its entries sit between the info rows and the optional
        // order description block.
        DiseaseCategoryAdapter.addImagesAndDiseases(this, adapters, vdAppointmentData.getImageList(),
                vdAppointmentData.getDiseaseInfoList());
        // Only when an order description exists: a divider plus one row, with that text on the
        // left and an empty right side.
        if (vdAppointmentData.getOrderDescription() != null) {
            adapters.add(new CommonDividerViewAdapter.Builder(this).build());
            adapters.add(new HorizontalDisplayInfoItemAdapter(this,
                    row(vdAppointmentData.getOrderDescription(), ""), new LinearLayoutHelper()));
        }
        return adapters;
    }

    /**
     * Each call makes a fresh config, with the right text aligned to the end and vertically
     * centered.
     */
    private static HorizontalDisplayItemData row(String left, String right) {
        HorizontalDisplayItemData data = new HorizontalDisplayItemData();
        data.setLeftTvText(left);
        data.setRightTvText(right);
        HorizontalDisplayItemViewConfig config = new HorizontalDisplayItemViewConfig();
        config.setRightViewGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        data.setViewConfig(config);
        return data;
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showErrorResponsePrompt(String msg) {
        // A failed submit only shows the message; the screen stays open, so the user can press
        // submit again.
        ToastUtil.getInstance(this).makeText(msg);
    }

    /**
     * The close event goes first so that the earlier booking screens finish;
     * VDAppointmentActivity, for one, finishes on it. The refresh event updates any appointment
     * list already open, and then a new list is started.
     */
    @Override
    public void handleSubmitAppointmentResult(SubmitVDAppointmentResultModel result) {
        postEventBus(new VideoDiagnosisEvent(VideoDiagnosisEvent.TYPE_CLOSE_VD_PROCESS));
        postEventBus(new RefreshVDAppointmentListEvent());
        VDAppointmentListActivity.start(this, true);
        // A reply without a payment order skips the payment step; the list still opens and this
        // screen still finishes.
        if (result.getPaymentInfo() != null) {
            ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(result.getPaymentInfo());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachViewToPresenter in onCreate.
        submitAppointmentPresenter.detachViewFromPresenter();
    }
}
