/*
 * Renders a single button on a payment-result card, taking its label from an Action and its look
 * from one of three styles. render calls initButton only when an Action is set. initButton sets
 * the text, then getButtonStyle picks a style from the deal source and the action type, and a
 * style of 0 hides the button. The deal source is read only at render time, so both setters must
 * be called before the card is rendered.
 */
package com.health.patient.paymentresult.v.provider;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.Action;
import com.evtario.patientbase.bean.Order;
import com.galberex.center.R;

public class PaymentResultSingleActionCardProvider extends CardProvider<PaymentResultSingleActionCardProvider> {
    // 按钮样式1---再次支付
    private static final int BUTTON_STYLE_1 = 1;
    // 按钮样式2---默认
    private static final int BUTTON_STYLE_2 = 2;
    // 按钮样式3---我的预约
    private static final int BUTTON_STYLE_3 = 3;
    private Action mAction;
    /**
     * Deal source string that Order.isVideoDiagnosis checks to decide whether the video-diagnosis
     * button rules apply.
     */
    private String dealSrc;

    public Action getAction() {
        return mAction;
    }

    public PaymentResultSingleActionCardProvider setAction(Action action) {
        mAction = action;
        return this;
    }

    public PaymentResultSingleActionCardProvider setDealSrc(String dealSrc) {
        this.dealSrc = dealSrc;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (null != mAction) {
            initButton(view);
        }
    }

    private void initButton(View rootView) {
        TextView buttonTv = (TextView) rootView.findViewById(R.id.single_btn);
        String btnText = "";
        if (null != mAction) {
            btnText = mAction.getText();
        }

        // Turns a null label from the Action into an empty string, so setText always gets a
        // defined value.
        if (TextUtils.isEmpty(btnText)) {
            btnText = "";
        }
        buttonTv.setText(btnText);
        switch (getButtonStyle()) {
            case BUTTON_STYLE_1:
                setStyle1(buttonTv);
                break;
            case BUTTON_STYLE_2:
                setStyle2(buttonTv);
                break;
            case BUTTON_STYLE_3:
                setStyle3(buttonTv);
                break;
            // Reached when getButtonStyle returns 0, which happens for any video-diagnosis action
            // other than my appointment.
            default:
                buttonTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Full-width green button with white text. The existing layout params are changed and set back
     * so the new width takes effect, and it gets 10dp padding on every side.
     */
    private void setStyle1(TextView button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        button.setLayoutParams(params);
        button.setBackgroundResource(com.seldafen.R.drawable.bg_btn_green);
        button.setTextColor(getContext().getResources().getColor(com.health.im.R.color.white));
        int padding = getContext().getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_10);
        button.setPadding(padding, padding, padding, padding);
    }

    /**
     * Wrap-content button on the call-style background with primary-coloured text and the same
     * 10dp padding as style 1.
     */
    private void setStyle2(TextView button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        button.setLayoutParams(params);
        button.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
        int padding = getContext().getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_10);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(getContext().getResources().getColor(com.health.im.R.color.primary));
    }

    private void setStyle3(TextView button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        button.setLayoutParams(params);
        Resources resources = getContext().getResources();
        // getDimension already returns pixels, so the size is passed with COMPLEX_UNIT_PX to keep
        // it from being scaled a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.seldafen.R.dimen.common_font_size_minier));
        button.setTextColor(resources.getColor(com.health.im.R.color.color_777777));
        button.setGravity(Gravity.CENTER);
        int leftPadding = resources.getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_15);
        int topPadding = resources.getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_6);
        // Uses 15dp horizontal and 6dp vertical padding, unlike the even 10dp of the other two
        // styles.
        button.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        button.setEnabled(true);
        button.setBackgroundResource(com.health.im.R.drawable.bg_d7d7d7_stroke_white_solid);
    }

    /**
     * Video-diagnosis deals are checked first and override the pay-again rule. For example, a
     * pay-again action on a video-diagnosis deal yields 0 and is hidden, while the same action on
     * any other deal yields style 1. A non-pay-again action on a non-video deal falls to style 2.
     */
    private int getButtonStyle() {
        int style;
        if (Order.isVideoDiagnosis(dealSrc)) {
            if (null != mAction && mAction.isVideoDiagnosisMyAppointment()) {
                style = BUTTON_STYLE_3;
            } else {
                // no button for other video diagnosis actions
                style = 0;
            }
        } else {
            if (isButtonStyle1()) {
                style = BUTTON_STYLE_1;
            } else {
                style = BUTTON_STYLE_2;
            }
        }
        return style;
    }

    /*
    * 是否是button style1
    * */
    private boolean isButtonStyle1() {
        return null != mAction && mAction.isTypePayAgain();
    }
}
