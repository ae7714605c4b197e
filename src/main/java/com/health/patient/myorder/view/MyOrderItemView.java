/*
 * Displays one order in a "my orders" list as a LinearLayout that inflates its own layout and
 * binds the child views. Each call to setInfoListModel stores the model and runs setUI, which
 * fills the texts, icons and visibilities and then picks the action buttons from the order's
 * status. The button helpers write an integer action code into the operation view's tag.
 * OnOperationClick reads that code back and posts it with the model as an AppointmentEvent on the
 * default EventBus. The contact-doctor button always posts code 3.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.patient.myorder.event.AppointmentEvent;
import com.health.patient.myorder.model.InfoListModel;
import com.health.patient.tabsummary.NetHosHelper;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;

import de.greenrobot.event.EventBus;

/**
 * 描述 ：我的订单Item
 */
public class MyOrderItemView extends LinearLayout {

    @BindView(R.id.category_icon)
    ImageView categoryIconIv;
    @BindView(R.id.tag)
    TextView tagTv;
    @BindView(R.id.tag_status)
    TextView tagStatusTv;
    @BindView(R.id.avatar)
    ImageView avatarIv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.department)
    TextView departmentTv;
    @BindView(R.id.patient_telephone)
    TextView patientTelephoneTv;
    @BindView(R.id.cost)
    TextView costTv;
    @BindView(R.id.patient_time)
    TextView patientTimeTv;
    @BindView(R.id.appointment_date)
    TextView appointmentDateTv;
    @BindView(R.id.contact_doctor)
    TextView contactDoctorTv;
    @BindView(R.id.operation)
    TextView operationTv;

    /**
     * This holds the order last passed in, which both click handlers send in their events.
     */
    private InfoListModel mInfoListModel;

    public MyOrderItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Every call re-applies every field from the new model, so a reused view shows the new order
     * rather than leftovers.
     */
    public void setInfoListModel(InfoListModel infoListModel) {
        mInfoListModel = infoListModel;
        setUI();
    }

    public InfoListModel getInfoListModel() {
        return mInfoListModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private int getLayoutRes() {
        return R.layout.activity_my_order_item;
    }

    private void init() {
        // The layout is attached as children of this view, which is what lets
        // ButterKnife.bind(this) find the ids within it.
        LayoutInflater.from(getContext()).inflate(getLayoutRes(), this);
        ButterKnife.bind(this);
    }

    private void setUI() {
        // A null model leaves all views as they were.
        if (mInfoListModel == null) {
            return;
        }
        // 电话
        if (mInfoListModel.getType() == 1) {
            if (NetHosHelper.isNetHosVersion()) {
                tagTv.setText(R.string.my_order_consultation_net_hos);
            } else {
                tagTv.setText(R.string.my_order_consultation);
            }
            categoryIconIv.setImageResource(R.drawable.mobile);
        }
        // 视频会诊
        else if (mInfoListModel.getType() == 4 || mInfoListModel.isVideoDiagnosis()) {
            tagTv.setText(R.string.my_order_consultation_video);
            categoryIconIv.setImageResource(R.drawable.video_icon);
        }
        // 状态
        if (TextUtils.isEmpty(mInfoListModel.getStatusText())) {
            tagStatusTv.setVisibility(View.INVISIBLE);
        } else {
            tagStatusTv.setVisibility(View.VISIBLE);
            tagStatusTv.setText(mInfoListModel.getStatusText());
        }
        // 头像
        String avatar = mInfoListModel.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            // An empty avatar puts the default image in the background instead of loading a round
            // image.
            avatarIv.setBackgroundResource(UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(avatar, avatarIv, UiUtils.getDefaultAvatarForDoctor());
        }
        // 名字
        if (TextUtils.isEmpty(mInfoListModel.getDoctorName())) {
            nameTv.setVisibility(View.INVISIBLE);
        } else {
            nameTv.setVisibility(View.VISIBLE);
            // The format string takes the doctor name as its single argument, and the department,
            // phone, time and cost fields below follow the same pattern.
            nameTv.setText(String.format(getContext().getString(R.string.my_order_doctor), mInfoListModel.getDoctorName()));
        }
        // 科室
        if (TextUtils.isEmpty(mInfoListModel.getDepartmentName())) {
            departmentTv.setVisibility(View.INVISIBLE);
        } else {
            departmentTv.setVisibility(View.VISIBLE);
            departmentTv.setText(String.format(getContext().getString(R.string.my_order_department), mInfoListModel.getDepartmentName()));
        }
        // 手机号码
        if (TextUtils.isEmpty(mInfoListModel.getPatientTelephone()) || mInfoListModel.getType() == 4) {
            patientTelephoneTv.setVisibility(View.GONE);
        } else {
            patientTelephoneTv.setVisibility(View.VISIBLE);
            patientTelephoneTv.setText(String.format(getContext().getString(R.string.my_order_patient_telephone), mInfoListModel.getPatientTelephone()));
        }
        // 时间
        if (TextUtils.isEmpty(mInfoListModel.getOrderTime())) {
            patientTimeTv.setVisibility(View.GONE);
        } else {
            patientTimeTv.setVisibility(View.VISIBLE);
            patientTimeTv.setText(String.format(getContext().getString(R.string.my_order_patient_time), mInfoListModel.getOrderTime()));
        }
        // 金额
        if (TextUtils.isEmpty(mInfoListModel.getCost())) {
            costTv.setVisibility(View.INVISIBLE);
        } else {
            costTv.setVisibility(View.VISIBLE);
            costTv.setText(String.format(getContext().getString(R.string.my_order_cost), mInfoListModel.getCost()));
        }
        // 预约时间(视频诊断才会有)
        if (mInfoListModel.isVideoDiagnosis()) {
            if (TextUtils.isEmpty(mInfoListModel.getCallTime())) {
                appointmentDateTv.setVisibility(View.GONE);
            } else {
                appointmentDateTv.setVisibility(View.VISIBLE);
                appointmentDateTv.setText(mInfoListModel.getCallTime());
            }
        } else {
            appointmentDateTv.setVisibility(View.GONE);
        }
        // 状态文字颜色处理
        setStatusTextColor(mInfoListModel.getStatus());
        // Buttons are chosen by the video flag alone, not by type.
        refreshButtonUI(mInfoListModel);
    }

    /**
     * 处理状态文字颜色
     *
     * @param status 状态值
     */
    private void setStatusTextColor(int status) {
        // Statuses 0, 2 and 11 get color_FF3B30, and every other status gets color_777777.
        switch (status) {
            case 0:
            case 2:
            case 11:
                tagStatusTv.setTextColor(getContext().getResources().getColor(R.color.color_FF3B30));
                break;
            default:
                tagStatusTv.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                break;
        }
    }

    /**
     * 刷新按钮状态
     */
    private void refreshButtonUI(InfoListModel infoListModel) {
        if (infoListModel.isVideoDiagnosis()) {
            // 视频会诊的状态
            setVideoDiagnosisButton(infoListModel.getStatus());
        } else {
            // 非视频会诊的状态
            setBtnUIOutSideVideoDiagnosis(infoListModel.getStatus());
        }
    }

    /**
     * 视频会诊以外的状态按钮显示
     */
    private void setBtnUIOutSideVideoDiagnosis(int status) {
        // For a non-video order, status 0 shows only pay, statuses 1 to 5 show contact doctor plus
        // book again, and anything else hides both buttons.
        switch (status) {
            // 待支付
            case 0:
                onlyShowPaymentBtn();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                showContactDoctorAndAppointmentAgainBtn();
                break;
            default:
                hideAllBtn();
                break;
        }
    }

    /**
     * 视频会诊按钮显示
     */
    private void setVideoDiagnosisButton(int status) {
        // For a video order, status 0 shows pay, 3 to 6 show book again, and 11 shows customer
        // service. Status 2, status 1 and any other value hide both buttons.
        switch (status) {
            // 待支付
            case 0:
                onlyShowPaymentBtn();
                break;
            case 2:
                hideAllBtn();
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                onlyShowMakeAppointmentAgainBtn();
                break;
            case 11:
                onlyShowContactCustomServiceBtn();
                break;
            default:
                hideAllBtn();
                break;
        }
    }

    /**
     * 隐藏所有按钮
     */
    private void hideAllBtn() {
        // Every helper sets the visibility of both buttons, so switching from one status to
        // another never leaves a stale button visible.
        contactDoctorTv.setVisibility(View.GONE);
        operationTv.setVisibility(View.GONE);
    }

    /**
     * 只显示去支付按钮
     */
    private void onlyShowPaymentBtn() {
        contactDoctorTv.setVisibility(View.GONE);
        operationTv.setVisibility(View.VISIBLE);
        // The tag is the code OnOperationClick posts, so an unpaid order (status 0) gets tag 1 and
        // posts AppointmentEvent(model, 1).
        operationTv.setTag(Integer.valueOf(1));
        operationTv.setText(getContext().getText(R.string.goto_pay));
    }

    /**
     * 联系客服
     */
    private void onlyShowContactCustomServiceBtn(){
        contactDoctorTv.setVisibility(View.GONE);
        operationTv.setVisibility(View.VISIBLE);
        // A video order with status 11 gets tag 4 and posts code 4.
        operationTv.setTag(Integer.valueOf(4));
        operationTv.setText(getContext().getText(R.string.contact_customer_service));
    }

    /**
     * 显示再次预约按钮
     */
    private void onlyShowMakeAppointmentAgainBtn() {
        contactDoctorTv.setVisibility(View.GONE);
        operationTv.setVisibility(View.VISIBLE);
        // Tag 2 is the same code that showContactDoctorAndAppointmentAgainBtn uses, so booking
        // again posts 2 in both the video and non-video cases.
        operationTv.setTag(Integer.valueOf(2));
        operationTv.setText(getContext().getText(R.string.my_order_appointment));
    }

    /**
     * 显示联系医生和再次预约按钮
     */
    private void showContactDoctorAndAppointmentAgainBtn() {
        contactDoctorTv.setVisibility(View.VISIBLE);
        operationTv.setVisibility(View.VISIBLE);
        operationTv.setTag(Integer.valueOf(2));
        operationTv.setText(getContext().getText(R.string.my_order_appointment));
    }

    @OnClick(R.id.contact_doctor)
    void OnContactDoctorClick() {
        // Code 3 is used only by this button and is distinct from the operation button's codes 1,
        // 2 and 4.
        EventBus.getDefault().post(new AppointmentEvent(mInfoListModel, 3));
    }

    @OnClick(R.id.operation)
    void OnOperationClick(View v) {
        // The code comes from whichever helper last set the tag, and the helpers set only 1, 2 or
        // 4.
        int status = (int) v.getTag();
        if (status != 0) {
            // A code of 0 is never posted. For example, a video order with status 11 has tag 4 and
            // posts AppointmentEvent(model, 4).
            EventBus.getDefault().post(new AppointmentEvent(mInfoListModel, status));
        }
    }

}
