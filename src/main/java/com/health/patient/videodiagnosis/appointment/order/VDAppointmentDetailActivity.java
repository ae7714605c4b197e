/*
 * Loads one appointment through VDAppointmentDetailPresenter, turns the model into a stack of
 * info, image, disease and order sections plus a separate list of action bars, and routes bar
 * clicks to payment, cancellation, a rebooking check or the dialer. initData injects and attaches
 * all three presenters before they are used, and the loaded model is kept in detailModel for later
 * clicks. A successful cancel posts an event so appointment lists reload, then reloads this page.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.PatientBaseApplication;
import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.appointment.condition.DiseaseCategoryAdapter;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.common.CommonDialogFragment;
import com.health.patient.videodiagnosis.common.CommonDividerViewAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayInfoItemAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemData;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemViewConfig;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * One video-diagnosis appointment: the appointment, the condition with its pictures, the disease
 * history and the order; the bottom bar offers what the server's optStatus allows (pay, cancel, book
 * again, contact customer service). Also opened by the push action with the extra "order_id".
 */
public class VDAppointmentDetailActivity extends AbsPatientParentActivity implements VDAppointmentDetailContract.View,
        CheckVDRegisterNumberContract.View, CancelVDAppointmentContract.View, VDDetailSuspensionBarAdapter.Callback {
    /**
     * Extra key shared by start and initData; a caller building its own Intent must use the same
     * key.
     */
    private static final String INTENT_PARAMS_ORDER_ID = "order_id";
    /**
     * Button type codes: bar hands one to each bar adapter and onButtonClick switches on it, so
     * each must stay distinct.
     */
    private static final int ACTION_PAY = 1;
    private static final int ACTION_CANCEL = 2;
    private static final int ACTION_MAKE_APPOINTMENT_AGAIN = 3;
    private static final int ACTION_CONTACT_CUSTOMER_SERVICE = 4;

    /**
     * Set by the Dagger component in initData and null until then, so nothing may use these
     * presenters earlier.
     */
    @Inject
    VDAppointmentDetailPresenter appointmentDetailPresenter;
    @Inject
    CheckVDRegisterNumberPresenter checkVDRegisterNumberPresenter;
    @Inject
    CancelVDAppointmentPresenter cancelVDAppointmentPresenter;

    /**
     * Read once from the launching Intent; the same id is used both to load the detail and to
     * cancel the appointment.
     */
    private String orderId;
    /**
     * Null until the first successful load; onButtonClick reads it, which works because action
     * bars exist only after a load has set it.
     */
    private VDAppointmentDetailModel detailModel;
    private View contentView;
    /**
     * listAdapter holds the scrolling sections and barAdapter the bottom action buttons; each
     * drives its own RecyclerView.
     */
    private DelegateAdapter listAdapter;
    private DelegateAdapter barAdapter;

    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, VDAppointmentDetailActivity.class);
        starter.putExtra(INTENT_PARAMS_ORDER_ID, orderId);
        context.startActivity(starter);
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.vd_activity_appointment_detail;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.vd_appointment_detail_title;
    }

    @Override
    protected void initView() {
        super.initView();
        contentView = findViewById(com.galberex.center.R.id.vd_detail_content);
        // Both lists are built the same way by delegateAdapter; the casts assume the layout's
        // views are RecyclerViews.
        listAdapter = delegateAdapter((RecyclerView) findViewById(com.galberex.center.R.id.vd_detail_list));
        barAdapter = delegateAdapter((RecyclerView) findViewById(com.galberex.center.R.id.vd_detail_bar));
    }

    private DelegateAdapter delegateAdapter(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same layout manager that was just set on this RecyclerView, so
        // the two stay paired.
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void initData() {
        // orderId is read before injection and attaching, so it is in place before any presenter
        // call that needs it.
        orderId = getIntent().getStringExtra(INTENT_PARAMS_ORDER_ID);
        DaggerVDAppointmentDetailComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        // Attaching must follow inject, since the presenter fields are null until then.
        appointmentDetailPresenter.attachViewToPresenter(this);
        checkVDRegisterNumberPresenter.attachViewToPresenter(this);
        cancelVDAppointmentPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean isShowLoadingView) {
        // isShowLoadingView is passed on as the presenter's showProgress flag;
        // handleCancelVDAppointmentResult also reloads through here with true.
        appointmentDetailPresenter.getAppointmentDetail(isShowLoadingView, orderId);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        // All three presenters are detached, matching the three attached in initData.
        appointmentDetailPresenter.detachViewFromPresenter();
        checkVDRegisterNumberPresenter.detachViewFromPresenter();
        cancelVDAppointmentPresenter.detachViewFromPresenter();
    }

    @Override
    public void clear() {
        // Empties both the section list and the action bar list.
        listAdapter.clear();
        barAdapter.clear();
    }

    @Override
    public void onGetAppointmentDetailSuccess(VDAppointmentDetailModel model) {
        // Stored before views are built so a later button click acts on this model.
        detailModel = model;
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        List<HorizontalDisplayItemData> rows = new ArrayList<>();
        VDAppointmentDetailModel.AppointInfoBean info = model.getAppointInfo();
        // Doctor, patient and time rows appear only when appointInfo is present; the payment
        // status and description rows are always added. Parts are joined with two spaces, e.g.
        // name A and department B give "A  B"; a null part shows as the text null.
        if (info != null) {
            rows.add(row(getString(com.galberex.center.R.string.vd_doctor_label),
                    info.getDoctorName() + "  " + info.getDepartmentName()));
            rows.add(row(getString(com.galberex.center.R.string.vd_patient_label),
                    info.getPatientName() + "  " + info.getGender() + "  " + info.getAge()));
            rows.add(row(getString(com.galberex.center.R.string.vd_appointment_time_label), info.getAppointTime()));
        }
        rows.add(row(getString(com.galberex.center.R.string.vd_payment_status_label), model.getPaymentStatusDes()));
        rows.add(row(getString(com.galberex.center.R.string.vd_disease_description_label), model.getDiseaseDescription()));
        adapters.add(new HorizontalDisplayInfoItemAdapter(this, rows, new LinearLayoutHelper()));
        // Called after the info rows are in adapters and before the order block, so any sections
        // it adds to the list fall in between.
        DiseaseCategoryAdapter.addImagesAndDiseases(this, adapters, model.getImageList(), model.getDiseaseHistory());
        // The order block, headed by a divider, is added only for a non-empty orderInfo list; each
        // KeyValue becomes one row, key on the left and value on the right.
        if (model.getOrderInfo() != null && !model.getOrderInfo().isEmpty()) {
            List<HorizontalDisplayItemData> orderRows = new ArrayList<>();
            for (KeyValue keyValue : model.getOrderInfo()) {
                orderRows.add(row(keyValue.getKey(), keyValue.getValue()));
            }
            adapters.add(new CommonDividerViewAdapter.Builder(this).build());
            adapters.add(new HorizontalDisplayInfoItemAdapter(this, orderRows, new LinearLayoutHelper()));
        }
        // Tips show as a single row with the text on the left and an empty right side; skipped
        // when null or empty.
        if (!TextUtils.isEmpty(model.getTips())) {
            adapters.add(new HorizontalDisplayInfoItemAdapter(this, row(model.getTips(), ""), new LinearLayoutHelper()));
        }
        // setAdapters replaces the previous sections, so a reload rebuilds the whole list instead
        // of appending.
        listAdapter.setAdapters(adapters);
        listAdapter.notifyDataSetChanged();

        List<DelegateAdapter.Adapter> bars = new LinkedList<>();
        // Bars are added in fixed order (cancel, pay, book again, contact) and only for the flags
        // the model sets; with none set the bar list ends up empty. Only the pay bar carries a
        // description, the payment status.
        if (model.showCancelOrderUI()) {
            bars.add(bar("", getString(com.galberex.center.R.string.vd_cancel_appointment), ACTION_CANCEL));
        }
        if (model.showPaymentUI()) {
            bars.add(bar(model.getPaymentStatusDes(), getString(com.galberex.center.R.string.vd_pay), ACTION_PAY));
        }
        if (model.showMakeAppointmentAgain()) {
            bars.add(bar("", getString(com.galberex.center.R.string.vd_make_appointment_again), ACTION_MAKE_APPOINTMENT_AGAIN));
        }
        if (model.showContactCustomService()) {
            bars.add(bar("", getString(com.galberex.center.R.string.vd_contact_customer_service), ACTION_CONTACT_CUSTOMER_SERVICE));
        }
        barAdapter.setAdapters(bars);
        barAdapter.notifyDataSetChanged();
        // Content is shown only after both lists are filled.
        showContentView();
    }

    /**
     * Wraps one button in its own single-item adapter; setCallback routes its click back to
     * onButtonClick with type.
     */
    private VDDetailSuspensionBarAdapter bar(String description, String action, int type) {
        VDDetailSuspensionBarAdapter adapter = new VDDetailSuspensionBarAdapter(this, new SingleLayoutHelper());
        adapter.setData(description, action, type);
        adapter.setCallback(this);
        return adapter;
    }

    private static HorizontalDisplayItemData row(String left, String right) {
        HorizontalDisplayItemData data = new HorizontalDisplayItemData();
        data.setLeftTvText(left);
        data.setRightTvText(right);
        HorizontalDisplayItemViewConfig config = new HorizontalDisplayItemViewConfig();
        // The right text is aligned to the end edge and centred vertically in every row built
        // here.
        config.setRightViewGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        data.setViewConfig(config);
        return data;
    }

    @Override
    public void onButtonClick(int flag) {
        switch (flag) {
            // Needs the running application to be a PatientBaseApplication for this cast to
            // succeed; the model's payment info is handed over as it is.
            case ACTION_PAY:
                ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(detailModel.getPaymentInfo());
                break;
            // Cancelling takes two steps: only the dialog's right button sends the request, with
            // progress shown; no listener is set on the left button here.
            case ACTION_CANCEL:
                CommonDialogFragment.newInstance()
                        .setMessage(getString(com.galberex.center.R.string.vd_confirm_cancel_appointment))
                        .setLeftStr(getString(com.galberex.center.R.string.vd_cancel))
                        .setRightStr(getString(com.galberex.center.R.string.sure))
                        .setRightClickLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelVDAppointmentPresenter.cancelVDAppointment(true, orderId);
                            }
                        })
                        .show(getFragmentManager(), "cancel_vd_appointment");
                break;
            case ACTION_MAKE_APPOINTMENT_AGAIN:
                // Relies on appointInfo being present in the model; the doctor guid comes back in
                // handleCheckVDRegisterNumberResult.
                checkVDRegisterNumberPresenter.checkVDRegisterNumber(true, detailModel.getAppointInfo().getDoctorGuid());
                break;
            case ACTION_CONTACT_CUSTOMER_SERVICE:
                // ACTION_DIAL opens the dialer with the number filled in; the user places the
                // call, and no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailModel.getServiceTele())));
                break;
        }
    }

    @Override
    public void handleCancelVDAppointmentResult(CancelVDAppointmentResultModel model) {
        // After a cancel: tell the user, let appointment lists reload through the event, then
        // reload this page with a loading view so the bars reflect the new status.
        ToastUtil.getInstance(this).makeText(getString(com.galberex.center.R.string.vd_appointment_cancelled));
        postEventBus(new RefreshVDAppointmentListEvent());
        syncData(true);
    }

    @Override
    public void handleCheckVDRegisterNumberResult(CheckVDRegisterNumberResultModel model, String doctorGuid) {
        // With numbers left, opens booking for that doctor with an empty second argument;
        // otherwise shows the server's tips text.
        if (model.isHaveRegisterNumber()) {
            VDAppointmentActivity.start(this, doctorGuid, "");
        } else {
            ToastUtil.getInstance(this).makeText(model.getTips());
        }
    }
}
