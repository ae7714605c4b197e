/*
 * Shows the details of one appointment registration as a vertical list of stacked sections on a
 * RecyclerView driven by a VirtualLayoutManager. Subclasses supply the model and argument keys.
 * Each add...UI method appends section adapters to the shared adapters list, and the subclass then
 * hands that list to delegateAdapter, so sections appear in the order they were appended. The
 * floating buttons report an action type to onButtonClick, which routes it to one of three flows:
 * cancel (confirm dialog, then presenter), pay (checks, then payment screen) or book again (doctor
 * detail screen). The arguments are read in onCreate. initView must run before clear or
 * setAdapters, because it creates delegateAdapter.
 */
package com.health.patient.appointmentdetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegContract;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegPresenter;
import com.health.patient.appointmentdetail.detail.PromptBean;
import com.health.patient.appointmentdetail.detail.RegistrationModel;
import com.health.patient.tabsummary.NetHosHelper;
import com.health.patient.videodiagnosis.common.AbsPatientParentFragment;
import com.health.patient.videodiagnosis.common.ButtonProperty;
import com.health.patient.videodiagnosis.common.CommonDividerViewAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayInfoItemAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemData;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemViewConfig;
import com.health.patient.videodiagnosis.common.TitleAdapter;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Subclasses provide getModel, supportPayment and the two argument keys. The button flows call
 * getModel, so they only work once the subclass holds a model.
 */
public abstract class RegistrationDetailsBaseFragment extends AbsPatientParentFragment implements TwoButtonsAdapter.Callback,
        CancelAppointmentRegContract.View {
    protected RecyclerView recyclerView;
    protected DelegateAdapter delegateAdapter;
    /**
     * Pending section adapters. Appending here does not change the screen until
     * delegateAdapter.setAdapters is given this list.
     */
    protected final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Both this and appointment are read from the fragment arguments, and stay null when there are
     * none.
     */
    protected String appointmentId;
    protected Appointment appointment;
    /**
     * This field is filled by the subclass's injection in its initData, so it is null before that
     * runs.
     */
    @Inject
    CancelAppointmentRegPresenter cancelAppointmentRegPresenter;

    /**
     * Created lazily on the first cancel request and reused afterwards.
     */
    private Dialog confirmDialog;

    /**
     * Codes carried by each ButtonProperty and matched in onButtonClick. They must stay distinct.
     */
    protected final int ACTION_TYPE_TO_PAY=1;
    protected final int ACTION_TYPE_CANCEL_APPOINTMENT=2;
    protected final int ACTION_TYPE_MAKE_APPOINTMENT_AGAIN=3;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appointmentId = getArguments().getString(getIntentParamsAppointmentIdKey());
            appointment = getArguments().getParcelable(getIntentParamsAppointmentInfoKey());
        }
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.fragment_registration_detail_v2;
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Looks the list up in the activity's view hierarchy rather than in the fragment's own
        // root view.
        recyclerView = (RecyclerView) ButterKnife.findById(getActivity(), R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        // Sections are swapped wholesale when data arrives. With zero durations and no change
        // animations, the rebuild appears at once instead of animating.
        closeDefaultAnimator(recyclerView);
    }

    /**
     * The cast assumes the RecyclerView still uses a SimpleItemAnimator, such as the default one.
     */
    private void closeDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    public void detachViewFromPresenter() {
        // Only the cancel presenter is detached here. Subclasses detach their own presenters after
        // calling super.
        cancelAppointmentRegPresenter.detachViewFromPresenter();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(getContext()).promptServerError(error);
    }


    /**
     * Empties both the pending list and the live delegate, then notifies so the list redraws
     * empty. The add...UI methods only append, so a rebuild needs this call first.
     */
    public void clear() {
        adapters.clear();
        delegateAdapter.clear();
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * A default divider block that separates one section from the one above it.
     */
    protected void addHigherDividerUI() {
        adapters.add(new CommonDividerViewAdapter.Builder(getContext())
                .build());
    }

    /**
     * 挂号信息
     */
    protected void addRegistrationInfoUI(List<KeyValue> registrationInfoList) {
        // Null or empty input adds nothing at all, not even the leading divider.
        if (registrationInfoList == null || registrationInfoList.isEmpty()) {
            Logger.e(TAG, "registrationInfo is null!");
            return;
        }
        addHigherDividerUI();

        // A single config object is shared by every row of this section.
        HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
        viewConfig.setItemPaddingResId(com.health.im.R.dimen.dimen_dp_15);
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
        viewConfig.setLeftFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setRightFontColorResId(com.health.im.R.color.color_777777);
        viewConfig.setRightViewGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        viewConfig.setShowImageView(false);
        List<HorizontalDisplayItemData> displayItemDataList = new ArrayList<>();
        for (KeyValue item : registrationInfoList) {
            String title = item.getKey();
            // Rows with an empty key are skipped. For example, 3 pairs with one empty key give 2
            // rows. If every key is empty, the divider and an adapter with zero rows are still
            // added.
            if (TextUtils.isEmpty(title)) {
                Logger.d(TAG, "title is empty!");
                continue;
            }
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(title);
            itemData.setRightTvText(item.getValue());
            itemData.setViewConfig(viewConfig);
            displayItemDataList.add(itemData);
        }
        // A 1-pixel gap between rows, with the line colour as background, so the gaps show as thin
        // separator lines.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        linearLayoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.span_line_color));
        HorizontalDisplayInfoItemAdapter itemAdapter =
                new HorizontalDisplayInfoItemAdapter(getContext(), displayItemDataList, linearLayoutHelper);
        adapters.add(itemAdapter);
    }

    /**
     * 就诊人信息
     */
    protected void addTreatPeopleInfoUI(List<RegistrationModel.TreatPeopleInfoBean> treatPeopleInfoBeanList) {
        if (treatPeopleInfoBeanList == null || treatPeopleInfoBeanList.isEmpty()) {
            Logger.e(TAG, "registrationInfo is null!");
            return;
        }
        addHigherDividerUI();

        HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
        viewConfig.setItemPaddingResId(com.health.im.R.dimen.dimen_dp_15);
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
        viewConfig.setLeftFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setRightFontColorResId(com.health.im.R.color.color_777777);
        viewConfig.setRightViewGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        viewConfig.setShowImageView(true);
        List<HorizontalDisplayItemData> displayItemDataList = new ArrayList<>();
        for (RegistrationModel.TreatPeopleInfoBean treatPeopleInfoBean : treatPeopleInfoBeanList) {
            String title = treatPeopleInfoBean.getTitle();
            if (TextUtils.isEmpty(title)) {
                Logger.d(TAG, "title is empty!");
                continue;
            }
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(title);
            itemData.setRightTvText(treatPeopleInfoBean.getContent());
            // Rows the bean marks as imageless get an explicit empty URL, so they carry no image.
            if (treatPeopleInfoBean.showImageView()) {
                itemData.setImageUrl(treatPeopleInfoBean.getImageUrl());
            } else {
                itemData.setImageUrl("");
            }
            itemData.setViewConfig(viewConfig);
            displayItemDataList.add(itemData);
        }
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        linearLayoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.span_line_color));
        HorizontalDisplayInfoItemAdapter itemAdapter =
                new HorizontalDisplayInfoItemAdapter(getContext(), displayItemDataList, linearLayoutHelper,
                        R.layout.horizontal_display_info_item_view2);
        adapters.add(itemAdapter);
    }

    /**
     * 订单信息
     */
    protected void addOrderInfoUI(List<KeyValue> keyValueList) {
        if (keyValueList == null || keyValueList.isEmpty()) {
            Logger.d(TAG, "Order info is empty!");
            return;
        }
        addHigherDividerUI();

        List<HorizontalDisplayItemData> displayItemDataList = new ArrayList<>();
        for (KeyValue item : keyValueList) {
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(item.getKey());
            itemData.setRightTvText(item.getValue());
            displayItemDataList.add(itemData);
        }

        int dividerHeight = getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_12);
        int padding = getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_15);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(dividerHeight);
        layoutHelper.setPadding(padding, padding, padding, padding);
        layoutHelper.setBgColor(getResources().getColor(com.health.im.R.color.white));
        HorizontalDisplayInfoItemAdapter itemAdapter =
                new HorizontalDisplayInfoItemAdapter(getContext(), displayItemDataList, layoutHelper,
                        R.layout.horizontal_display_info_item_view3);

        adapters.add(itemAdapter);
    }

    /**
     * The prompt text becomes a single padded text block, with no divider before it. It is skipped
     * when the built text is empty.
     */
    protected void addOrderDescriptionUI(PromptBean promptBean) {
        String orderDescription = getOrderDescription(promptBean);
        if (TextUtils.isEmpty(orderDescription)) {
            Logger.d(TAG, "Order description is empty!");
            return;
        }
        // Despite the names, these hold resource ids for the text size and text colour.
        int fontSizeRedId = com.seldafen.R.dimen.common_font_size_mini;
        int fontColorRedId = com.health.im.R.color.color_777777;
        int padding = getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_15);
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.default_bg));
        layoutHelper.setPadding(padding, padding, padding, padding);

        adapters.add(new TitleAdapter(getContext(), orderDescription,
                fontSizeRedId, fontColorRedId, layoutHelper));
    }

    /**
     * Concatenates the prompt head and each prompt line, each followed by a newline. For example,
     * head "A" with lines ["x","y"] gives "A\nx\ny\n". A null bean gives "". An empty head is left
     * out, with the lines kept.
     */
    protected String getOrderDescription(PromptBean promptBean) {
        StringBuilder stringBuilder = new StringBuilder();
        if (promptBean == null) {
            Logger.d(TAG, "promptBean is empty!");
            return stringBuilder.toString();
        }
        String promptTitle = promptBean.getPromptHead();
        if (TextUtils.isEmpty(promptTitle)) {
            Logger.d(TAG, "promptTitle is empty!");
        } else {
            stringBuilder.append(promptTitle).append('\n');
        }
        List<String> promptContentList = promptBean.getPromptArray();
        if ( promptContentList != null &&  !promptContentList.isEmpty()) {
            for(String line: promptContentList){
                stringBuilder.append(line).append('\n');
            }
        } else {
            Logger.d(TAG, "promptContentList is empty!");
        }
        return stringBuilder.toString();
    }

    /**
     * A blank spacer with both its lines hidden. Its height comes from the given dimension
     * resource id.
     */
    protected void addPlaceHolderView(int hightResId) {
        CommonDividerViewAdapter.Builder builder = new CommonDividerViewAdapter.Builder(getContext());
        builder.setShowUpperLineView(false)
                .setShowLowerLineView(false)
                .setHeight(getResources().getDimensionPixelOffset(hightResId));
        adapters.add(builder.build());
    }


    /**
     * The first matching model condition decides the buttons: cancel always sits on the left, pay
     * on the right, and book-again on the left. The model must not be null.
     */
    protected void addFloatButtonsUI(RegistrationModel model) {
        ButtonProperty leftBtnProperty = new ButtonProperty();
        ButtonProperty rightBtnProperty = new ButtonProperty();
        if (model.onlyShowPaymentBtn()) {
            rightBtnProperty.setButtonText(getString(R.string.online_payment));
            rightBtnProperty.setActionType(ACTION_TYPE_TO_PAY);
        } else if (model.onlyShowCancelAppointmentBtn()) {
            leftBtnProperty.setButtonText(getString(R.string.appointment_cancel));
            leftBtnProperty.setActionType(ACTION_TYPE_CANCEL_APPOINTMENT);
        } else if (model.showPaymentAndCancelBtn()) {
            leftBtnProperty.setButtonText(getString(R.string.appointment_cancel));
            leftBtnProperty.setActionType(ACTION_TYPE_CANCEL_APPOINTMENT);
            rightBtnProperty.setButtonText(getString(R.string.online_payment));
            rightBtnProperty.setActionType(ACTION_TYPE_TO_PAY);
        } else if (model.onShowAppointmentAgainBtn()) {
            leftBtnProperty.setButtonText(getString(R.string.my_order_appointment));
            leftBtnProperty.setActionType(ACTION_TYPE_MAKE_APPOINTMENT_AGAIN);
        } else {
            leftBtnProperty.setButtonText("");
            rightBtnProperty.setButtonText("");
        }

        // With no button text, only a small 15dp spacer ends the list. Otherwise a 100dp spacer is
        // added before a button bar pinned to the bottom-left, so the last rows can scroll clear
        // of the fixed bar.
        if (TextUtils.isEmpty(leftBtnProperty.getButtonText()) && TextUtils.isEmpty(rightBtnProperty.getButtonText())) {
            Logger.d(TAG, "Hide all buttons");
            addPlaceHolderView(com.health.im.R.dimen.dimen_dp_15);
        } else {
            addPlaceHolderView(com.health.im.R.dimen.dimen_dp_100);
            FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(FixLayoutHelper.BOTTOM_LEFT, 0, 0);
            TwoButtonsAdapter.Builder builder = new TwoButtonsAdapter.Builder(getContext(), R.layout.registration_details_buttons_layout, fixLayoutHelper);
            builder.setLeftBtnProperty(leftBtnProperty)
                    .setRightBtnProperty(rightBtnProperty)
                    .setCallback(this);
            adapters.add(builder.build());
        }
    }

    @Override
    public void onButtonClick(int type) {
        // Any other type is ignored.
        switch (type) {
            case ACTION_TYPE_CANCEL_APPOINTMENT:
                cancelAppointment();
                break;
            case ACTION_TYPE_TO_PAY:
                payAppointment();
                break;
            case ACTION_TYPE_MAKE_APPOINTMENT_AGAIN:
                // The doctor guid is read from the current model at click time.
                onMakeAppointmentAgainClick(getModel().getDoctorGuid());
                break;
        }
    }

    /**
     * 预约取消
     */
    public void cancelAppointment() {
        // Without an appointment guid, only a toast is shown and no dialog opens.
        if (StringUtil.isEmpty(getModel().getAppointmentGuid())) {
            ToastUtil.getInstance(getContext())
                    .makeText(R.string.cancel_appointment_id_null);
            return;
        }
        showConfirmCancelDialog();
    }

    public void showConfirmCancelDialog() {
        // On the first call the dialog is built through the factory and the method returns. Later
        // calls only show that same dialog. The tip text is therefore fixed at first use: the
        // model's cancel tips if present, otherwise the default string.
        if (confirmDialog == null) {
            String dialogTips = TextUtils.isEmpty(getModel().getCancelTips())?getString(R.string.confirm_cancel_appointment):
                    getModel().getCancelTips();
            confirmDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(getContext(), dialogTips,
                            getString(R.string.dialog_button), getString(com.health.im.R.string.sure),
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The guid is read from the model when the confirm button is
                                    // clicked, not when the dialog was built.
                                    confirmDialog.dismiss();
                                    cancelAppointmentRegPresenter.cancelAppointmentReg(true, getModel().getAppointmentGuid());
                                }
                            });
            return;
        }
        confirmDialog.show();
    }

    @Override
    public void onCancelAppointmentRegFinish(String result) {
        ToastUtil.getInstance(getContext()).makeText(R.string.appointment_status_cancel_toast);
        syncData(true);
        if (appointment != null) {
            appointment.setStatus(3);
            EventBusUtils.postEventBus(new RefreshAppointmentEvent(appointment));
        }
    }

    /**
     * 重新预约
     */
    protected void onMakeAppointmentAgainClick(String doctorGuid) {
        // An empty guid is logged and nothing opens.
        if (TextUtils.isEmpty(doctorGuid)) {
            Logger.e(TAG, "Doctor guid is empty!");
            return;
        }
        // Only the guid is known here, so the same value fills both guid fields before the doctor
        // bundle is encoded.
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(doctorGuid);
        doctorInfo.setGuid(doctorGuid);
        Bundle bd = IntentUtils.encodeDoctorBundle(doctorInfo);
        bd.putInt("from_type", 4);
        // The detail screen class is chosen by NetHosHelper from the hosting activity.
        Intent intent = new Intent(getContext(), NetHosHelper.getDoctorDetailActivityClass(mActivity));
        intent.putExtras(bd);
        startActivity(intent);
    }


    /**
     * 预约支付
     */
    public void payAppointment() {
        // Checks run in this order: deleted card, payment support, card number, appointment id.
        // The first failure shows its prompt dialog and stops the flow.
        if(getModel().isTreatCardDeleted()){
            ToastUtil.getInstance(getContext()).showPromptDialog(R.string.pay_error_with_card_deleted);
            return;
        }
        if(!supportPayment()){
            ToastUtil.getInstance(getContext()).showPromptDialog(R.string.pay_not_support_not_today);
            return;
        }
        if (TextUtils.isEmpty(getModel().getCardNumber())) {
            ToastUtil.getInstance(getContext()).showPromptDialog(R.string.pay_not_support_no_card);
            return;
        }
        if (StringUtil.isEmpty(appointmentId)) {
            ToastUtil.getInstance(getContext()).showPromptDialog(R.string.pay_appointment_id_null);
            return;
        }
        Order order=getModel().getPaymentInfo();
        handlePaymentEvent(order);
    }

    /**
     * A null order is logged and dropped. Otherwise the application object is cast to
     * PatientBaseApplication and opens the payment screen.
     */
    protected void handlePaymentEvent(Order order){
        if (order == null) {
            Logger.e(TAG, "Order info is null!");
            return;
        }
        ((PatientBaseApplication)BaseApplication.getInstance()).gotoPaymentProcessorActivity(order);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a showing dialog, so it does not outlive the fragment's view.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Returns the detail data the button flows read. It is null until the subclass has received
     * data.
     */
    protected abstract RegistrationModel getModel();

    protected abstract boolean supportPayment();
    protected abstract String getIntentParamsAppointmentIdKey();
    protected abstract String getIntentParamsAppointmentInfoKey();
}
