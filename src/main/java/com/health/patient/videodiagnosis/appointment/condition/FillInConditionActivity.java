/*
 * Screen where the patient fills in their condition for a video appointment. Rows come from list
 * adapters stacked in a vlayout DelegateAdapter. initData reads the appointment data and injects
 * and attaches two presenters. syncData asks GetConditionInfoPresenter for the condition, which
 * calls clear, then each refresh method (each appends an adapter to adapters in display order),
 * then onDataLoaded, which adds the submit button and hands the whole list over. Submit or back
 * both call saveCondition. onSavePatientInfoSuccess reads submitTriggerType to either open the
 * confirm screen or finish.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.health.im.R;
import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.ConfirmVDAppointmentActivity;
import com.health.patient.videodiagnosis.appointment.VDAppointmentData;
import com.health.patient.videodiagnosis.appointment.disease.FillInDiseaseInfoActivity;
import com.health.patient.videodiagnosis.appointment.disease.SaveDiseaseInfoEvent;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.common.ButtonAdapter;
import com.health.patient.videodiagnosis.common.CommonButtonViewConfig;
import com.health.patient.videodiagnosis.common.CommonDividerViewAdapter;
import com.multi_image_selector.ImagePickerSelection;
import com.multi_image_selector.MultiImageSelectorActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 填写就诊人病情信息
 */
public class FillInConditionActivity extends AbsPatientParentActivity
        implements GetConditionContract.View, SaveConditionContract.View,
        DiseaseDescriptionAdapter.Callback, DiseaseImagesAdapter.PicturePickHelper,
        DiseaseCategoryAdapter.DiseaseCategoryListener,
        ServiceAgreementAdapter.AgreementStatusChangedListener, ButtonAdapter.Callback {
    /**
     * Extra key shared by start, which writes the appointment data, and parseIntent, which reads
     * it back.
     */
    private static final String INTENT_PARAMS_DATA = "data";

    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(com.galberex.center.R.id.main_view)
    RecyclerView recyclerView;
    @Inject
    GetConditionInfoPresenter getConditionInfoPresenter;
    @Inject
    SaveConditionPresenter saveConditionPresenter;

    /**
     * 提交按钮
     */
    private final int BUTTON_TYPE_CONFIRM_SUBMIT = 1;

    /**
     * 触发提交类型:提交订单
     */
    private final int SUBMIT_TRIGGER_TYPE_CONFIRM_ORDER = 1;

    /**
     * 触发提交类型:物理按键返回事件触发
     */
    private final int SUBMIT_TRIGGER_TYPE_ON_BACK_PRESSED = 2;

    /**
     * Upper bound on pictures, given to the images adapter and reduced by the tapped index when
     * opening the selector.
     */
    private static final int PICTURE_MAX_SELECT_COUNT = 9;

    /**
     * Appointment data carried through the flow: this screen writes the description, disease list,
     * order tips and uploaded image list into it, then passes it to the confirm screen.
     */
    private VDAppointmentData vdAppointmentData;
    private DelegateAdapter delegateAdapter;
    /**
     * Rows gathered during a load, in display order; only passed to delegateAdapter in
     * onDataLoaded.
     */
    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    /**
     * Kept so saveCondition and isBottomButtonEnabled can read the user's current input back out
     * of the rows.
     */
    private DiseaseDescriptionAdapter descriptionAdapter;
    private DiseaseImagesAdapter imagesAdapter;

    private ServiceAgreementAdapter serviceAgreementAdapter;

    /**
     * 就诊人病症信息
     */
    private DiseaseCategoryAdapter diseaseCategoryAdapter;

    /**
     * 底部按钮
     */
    private ButtonAdapter bottomButtonAdapter;

    /**
     * 提交按钮提交类型
     */
    private int submitTriggerType;

    /**
     * Starts this screen with the appointment data as a parcelable extra.
     */
    public static void start(Context context, VDAppointmentData vdAppointmentData) {
        Intent starter = new Intent(context, FillInConditionActivity.class);
        starter.putExtra(INTENT_PARAMS_DATA, vdAppointmentData);
        context.startActivity(starter);
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_fill_in_treatment_info;
    }

    @Override
    protected void initView() {
        super.initView();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // One DelegateAdapter on a VirtualLayoutManager hosts every row; each row type is its own
        // sub-adapter.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        // Removes item animations so the button refresh via notifyItemChanged redraws in place.
        closeDefaultAnimator(recyclerView);
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.fill_in_patient_info;
    }

    @Override
    protected void initData() {
        // Parse first so vdAppointmentData is ready. Injection must come before attaching, because
        // both presenters are fields that Dagger fills in.
        parseIntent();
        DaggerGetConditionComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        getConditionInfoPresenter.attachViewToPresenter(this);
        saveConditionPresenter.attachViewToPresenter(this);
    }

    private void parseIntent() {
        vdAppointmentData = getIntent().getParcelableExtra(INTENT_PARAMS_DATA);
        if (vdAppointmentData == null) {
            Logger.e(TAG, "vdAppointmentData is null!");
        }
    }

    @Override
    protected void syncData(boolean isShowProgress) {
        // The request always shows progress. An empty person id is refused by the presenter, which
        // only logs it.
        String personId = getPersonId();
        getConditionInfoPresenter.getCondition(true, personId);
    }

    private String getPersonId() {
        // Falls back to an empty string when the appointment data or the patient info is missing.
        String personId = "";
        if (vdAppointmentData != null && vdAppointmentData.getTreatPeopleInfo() != null) {
            personId = vdAppointmentData.getTreatPeopleInfo().getPerson_id();
        }
        return personId;
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        getConditionInfoPresenter.detachViewFromPresenter();
        saveConditionPresenter.detachViewFromPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemFunction.hideKeyBoard(this);
    }

    @Override
    public void clear() {
        // Empties both the pending list and the delegate, so a reload rebuilds the rows instead of
        // adding duplicates.
        adapters.clear();
        delegateAdapter.clear();
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshDiseaseDescriptionUI(String diseaseDescription) {
        // A new adapter is created on each load and replaces the previous reference used for
        // reading the description.
        descriptionAdapter = new DiseaseDescriptionAdapter(this, diseaseDescription);
        descriptionAdapter.setCallback(this);
        adapters.add(descriptionAdapter);
    }

    @Override
    public void refreshImagesUI(List<ImageInfo> netImgList) {
        imagesAdapter = new DiseaseImagesAdapter(this, PICTURE_MAX_SELECT_COUNT, netImgList);
        imagesAdapter.setPicturePickHelper(this);
        adapters.add(imagesAdapter);
    }

    @Override
    public void refreshDiseaseCategoryUI(List<PatientDiseaseInfoItem> diseaseInfoList) {
        // The divider and category rows are added only for a non-empty list. Storing the list in
        // vdAppointmentData lets later item clicks and updates work on that same list instance.
        if (diseaseInfoList != null && !diseaseInfoList.isEmpty()) {
            adapters.add(new CommonDividerViewAdapter.Builder(this).build());
            vdAppointmentData.setDiseaseInfoList(diseaseInfoList);
            DiseaseCategoryAdapter.Builder adapterBuilder = new DiseaseCategoryAdapter.Builder();
            adapterBuilder.setContext(this).setDisplayMode(false)
                    .setDiseaseInfoList(vdAppointmentData.getDiseaseInfoList())
                    .setExtendInfoViewGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .setDiseaseContentViewGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            diseaseCategoryAdapter = adapterBuilder.build();
            diseaseCategoryAdapter.setDiseaseCategoryListener(this);
            adapters.add(diseaseCategoryAdapter);
        } else {
            Logger.d(TAG, "diseaseInfoList is empty!");
        }
    }

    @Override
    public void refreshServiceAgreementUI(String serviceAgreementName, String serviceAgreementUrl) {
        // The agreement starts checked. If the name is empty no row is added, and on a first load
        // the field stays null, which keeps the submit button disabled.
        boolean isChecked = true;
        if (TextUtils.isEmpty(serviceAgreementName)) {
            Logger.e(TAG, "serviceAgreementName is empty!");
        } else {
            serviceAgreementAdapter = new ServiceAgreementAdapter(this, isChecked, serviceAgreementName, serviceAgreementUrl);
            serviceAgreementAdapter.setAgreementStatusChangedListener(this);
            adapters.add(serviceAgreementAdapter);
        }
    }

    @Override
    public void refreshOrderDescription(String orderDescription) {
        // Only stored; it is shown nowhere on this screen and travels on with vdAppointmentData.
        vdAppointmentData.setOrderDescription(orderDescription);
    }

    @Override
    public void onDataLoaded() {
        // The button goes in last, so it sits at the bottom, and then the full list is handed to
        // the delegate in one call.
        refreshBottomButtonUI();
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * 刷新底部提交按钮
     */
    private void refreshBottomButtonUI() {
        CommonButtonViewConfig config = new CommonButtonViewConfig();
        config.setFontSizeResId(com.seldafen.R.dimen.common_font_size_normal);
        config.setFontColorResId(android.R.color.white);
        config.setGravity(Gravity.CENTER);
        config.setBgResId(com.galberex.center.R.drawable.bg_bottom_large_button);
        config.setPaddingLeftResId(R.dimen.dimen_dp_10);
        config.setPaddingTopResId(R.dimen.dimen_dp_10);
        config.setPaddingRightResId(R.dimen.dimen_dp_10);
        config.setPaddingBottomResId(R.dimen.dimen_dp_10);
        // Initial state; later changes come through onNothingInputStatusChanged and
        // onAgreementStatusChanged.
        boolean isButtonEnabled = isBottomButtonEnabled();
        config.setEnabled(isButtonEnabled);
        config.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        config.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        String btnText = getString(com.galberex.center.R.string.dailog_btn_commit);
        // The button type given here comes back in onButtonClick to pick the action.
        bottomButtonAdapter = new ButtonAdapter(this, new SingleLayoutHelper(), btnText, BUTTON_TYPE_CONFIRM_SUBMIT);
        bottomButtonAdapter.setViewConfig(config);
        bottomButtonAdapter.setCallback(this);
        adapters.add(bottomButtonAdapter);
    }

    @Override
    public void onNothingInputStatusChanged(boolean isShow) {
        // Null until the first load finishes. Position 0 is used because the button adapter holds
        // a single row.
        if (bottomButtonAdapter != null) {
            boolean isEnabled = isBottomButtonEnabled();
            bottomButtonAdapter.setEnabled(isEnabled);
            bottomButtonAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void openMultiImageSelectorActivity(int index) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // Only the remaining slots may be chosen: with index 3, 9 - 3 = 6 more pictures.
        intent.putExtra("max_select_count", PICTURE_MAX_SELECT_COUNT - index);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 20001);
    }

    @Override
    public void previewPicture(int selectindex, List<String> list) {
        // Implicit action limited to this app's own package. If nothing handles it, the failure is
        // only logged.
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.putExtra("max_select_count", 9);
        intent.putExtra("all_source", new ArrayList<>(list));
        intent.putExtra("preview_index", selectindex);
        intent.putExtra("hide_check_button", true);
        intent.putExtra("show_url_img", true);
        intent.setPackage(getPackageName());
        try {
            startActivityForResult(intent, 20001);
        } catch (ActivityNotFoundException exception) {
            Logger.e(getClass().getSimpleName(), "startPreviewActivityForResult, failed with exception: " + exception.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selector and the preview share request code 20001, so an OK result from either
        // appends the shared ImagePickerSelection list. discard then empties it so it is not added
        // twice.
        if (resultCode == Activity.RESULT_OK && requestCode == 20001) {
            imagesAdapter.addSDCardPathImages(ImagePickerSelection.getInstance().getList());
            ImagePickerSelection.getInstance().discard();
        }
    }

    @Override
    public void onDiseaseCategoryItemClick(int position) {
        String personId = getPersonId();
        List<PatientDiseaseInfoItem> list = vdAppointmentData.getDiseaseInfoList();
        // Opens the editor on the shared list and the tapped position. The edited item comes back
        // as a SaveDiseaseInfoEvent.
        FillInDiseaseInfoActivity.start(this, personId, position, list);
    }

    @Override
    public void onAgreementStatusChanged(boolean isChecked) {
        if (bottomButtonAdapter != null) {
            boolean isEnabled = isBottomButtonEnabled();
            bottomButtonAdapter.setEnabled(isEnabled);
            bottomButtonAdapter.notifyItemChanged(0);
        }
    }

    /**
     * 判断底部按钮是否可点击
     *
     * @return true,可点击
     */
    private boolean isBottomButtonEnabled() {
        // Enabled only when both rows exist, the description is non-empty and the agreement is
        // checked. For example, with text "cough" but the box unchecked, this returns false.
        return descriptionAdapter != null &&
                serviceAgreementAdapter != null &&
                !TextUtils.isEmpty(descriptionAdapter.getDiseaseDescription()) &&
                serviceAgreementAdapter.isChecked();
    }

    @Override
    public void onButtonClick(int buttonType) {
        switch (buttonType) {
            case BUTTON_TYPE_CONFIRM_SUBMIT:
                // The trigger is recorded before saving so the success callback knows to continue
                // to the confirm screen.
                submitTriggerType = SUBMIT_TRIGGER_TYPE_CONFIRM_ORDER;
                saveCondition();
                break;
        }
    }

    private void saveCondition() {
        // Writes the description into the appointment data and splits pictures into local paths
        // that still need uploading and already-uploaded network ones; the presenter sends both
        // with the disease list.
        String diseaseDescription = descriptionAdapter.getDiseaseDescription();
        vdAppointmentData.setDiseaseDes(diseaseDescription);
        List<String> needUploadPictures = imagesAdapter.getNeedUploadPictures();
        List<String> netImages = imagesAdapter.getNetworkPictures();
        vdAppointmentData.getDiseaseInfoList();
        String personId = vdAppointmentData.getTreatPeopleInfo().getPerson_id();
        saveConditionPresenter.savePatientInfo(true, personId, diseaseDescription,
                needUploadPictures, netImages, vdAppointmentData.getDiseaseInfoList());
    }

    @Override
    public void onSavePatientInfoSuccess(SaveConditionResultModel model) {
        // Chooses what happens after a save from how it started: submit moves on with the saved
        // images, back closes the screen.
        switch (submitTriggerType) {
            case SUBMIT_TRIGGER_TYPE_CONFIRM_ORDER:
                Logger.d(TAG, "onSavePatientInfoSuccess: model=" + model.getImageList());
                // Stores the server's image list so the confirm screen gets the uploaded pictures.
                vdAppointmentData.setImageList(model.getImageList());
                ConfirmVDAppointmentActivity.start(this, vdAppointmentData);
                break;

            case SUBMIT_TRIGGER_TYPE_ON_BACK_PRESSED:
                finish();
                break;
        }
    }

    private void closeDefaultAnimator(RecyclerView recyclerView) {
        // Zero durations on every animation kind, plus turning off change animations, stop rows
        // from fading when rebound.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 更新对应病症信息内容
     */
    private void updateDiseaseInfo(PatientDiseaseInfoItem model) {
        List<PatientDiseaseInfoItem> diseaseInfoList = vdAppointmentData.getDiseaseInfoList();
        // Finds the stored item through PatientDiseaseInfoItem.equals and uses its list index as
        // the adapter position. Items not found are ignored.
        int index = diseaseInfoList.indexOf(model);
        if (index > -1) {
            diseaseInfoList.set(index, model);
            diseaseCategoryAdapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void backEvent() {
        // Routes the title bar back action through the same save-then-finish path as the hardware
        // key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With a network and rows on screen, back saves first and finishes only from the success
        // callback. Otherwise the screen closes at once without saving.
        boolean isNetworkAvailable = isNetworkAvailable();
        if (isNetworkAvailable) {
            if (delegateAdapter != null && delegateAdapter.getItemCount() > 0) {
                submitTriggerType = SUBMIT_TRIGGER_TYPE_ON_BACK_PRESSED;
                saveCondition();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // The edited disease item comes back from the editor screen and replaces the stored copy.
        if (event instanceof SaveDiseaseInfoEvent) {
            PatientDiseaseInfoItem model = ((SaveDiseaseInfoEvent) event).getDiseaseInfoItem();
            updateDiseaseInfo(model);
        } else if (event instanceof VideoDiagnosisEvent) {
            VideoDiagnosisEvent diagnosisEvent = (VideoDiagnosisEvent) event;
            // Closes this screen when the user goes back to reselect the time or doctor, or ends
            // the video-diagnosis flow.
            if (diagnosisEvent.isReselectAppointmentTime() || diagnosisEvent.isReselectDoctor() ||
                    diagnosisEvent.isCloseVDProcess()) {
                finish();
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, "onConfigurationChanged");
    }

}
