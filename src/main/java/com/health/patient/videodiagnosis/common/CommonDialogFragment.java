/*
 * Shows an alert dialog built from a custom layout, with a title, a message and up to two buttons
 * whose captions, click listeners and action codes are set through chained setters. onCreateDialog
 * inflates the layout and caches its text views, then onStart calls refreshUI, which copies the
 * stored strings into those views and decides which buttons appear. A click on either button
 * passes the view to that side's listener, with its tag swapped for the action code, and then
 * dismisses the dialog. Values set after the dialog has started are shown only at its next
 * onStart.
 */
package com.health.patient.videodiagnosis.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.im.R;

public class CommonDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Tags placed on the two buttons in refreshUI so that onClick can tell which side was pressed.
     */
    private static final int VIEW_TYPE_NEGATIVE = 1;
    private static final int VIEW_TYPE_POSITIVE = 2;

    private AlertDialog.Builder builder;
    private TextView titleTv;
    private TextView messageTv;
    private TextView spanLineTv;
    private TextView leftStrTv;
    private TextView rightStrTv;

    private String title;
    private String message;
    private String leftStr;
    private String rightStr;
    /**
     * Action codes handed to the listeners: onClick writes them into the clicked view's tag, so a
     * listener calls getTag() to read the code rather than the side.
     */
    private int leftActonType;
    private int rightActonType;

    private View.OnClickListener positiveClickLister;
    private View.OnClickListener negativeClickLister;

    public static CommonDialogFragment newInstance(){
        return new CommonDialogFragment();
    }

    public CommonDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialogFragment setLeftStr(String negativeStr) {
        this.leftStr = negativeStr;
        return this;
    }

    public CommonDialogFragment setRightStr(String positiveStr) {
        this.rightStr = positiveStr;
        return this;
    }

    /**
     * Gives both buttons the same code; the two-argument form below sets each side separately.
     */
    public CommonDialogFragment setActonType(int commonActonType) {
        this.leftActonType = commonActonType;
        this.rightActonType = commonActonType;
        return this;
    }

    public CommonDialogFragment setActonType(int negativeActonTyp, int positiveActonType) {
        this.leftActonType = negativeActonTyp;
        this.rightActonType = positiveActonType;
        return this;
    }

    public CommonDialogFragment setRightClickLister(View.OnClickListener positiveClickLister) {
        this.positiveClickLister = positiveClickLister;
        return this;
    }

    public CommonDialogFragment setLeftClickLister(View.OnClickListener negativeClickLister) {
        this.negativeClickLister = negativeClickLister;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The views found here are kept in fields because refreshUI, which runs later from
        // onStart, fills them in.
        builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_common_ui, null);
        titleTv = (TextView) ButterKnife.findById(view, R.id.tv_title);
        messageTv = (TextView) ButterKnife.findById(view, R.id.tv_msg);
        leftStrTv = (TextView) ButterKnife.findById(view, R.id.btn_left);
        rightStrTv = (TextView) ButterKnife.findById(view, R.id.btn_right);
        spanLineTv = (TextView) ButterKnife.findById(view, R.id.span_view);

        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshUI();
    }

    /**
     * Runs on every onStart, so it re-applies the stored values each time the dialog is started.
     */
    private void refreshUI(){
        // An empty title is replaced by the shared default string and stored, so later refreshes
        // keep that default.
        if(TextUtils.isEmpty(title)){
            title = getString(com.seldafen.R.string.common_dialog_title);
        }
        titleTv.setText(title);
        messageTv.setText(TextUtils.isEmpty(message) ? "" : message);
        leftStrTv.setText(TextUtils.isEmpty(leftStr) ? "" : leftStr);
        rightStrTv.setText(TextUtils.isEmpty(rightStr) ? "" : rightStr);

        // With no captions at all, only the right button is shown and it gets a stock caption, so
        // the dialog still has one button.
        if(TextUtils.isEmpty(leftStr) && TextUtils.isEmpty(rightStr)){
            leftStrTv.setVisibility(View.GONE);
            spanLineTv.setVisibility(View.GONE);
            rightStrTv.setVisibility(View.VISIBLE);
            rightStrTv.setText(com.garbenor.library.R.string.dialog_i_know);
        }else if(TextUtils.isEmpty(leftStr)){
            leftStrTv.setVisibility(View.GONE);
            spanLineTv.setVisibility(View.GONE);
            rightStrTv.setVisibility(View.VISIBLE);
        }else if(TextUtils.isEmpty(rightStr)){
            leftStrTv.setVisibility(View.VISIBLE);
            spanLineTv.setVisibility(View.GONE);
            rightStrTv.setVisibility(View.GONE);
        }else{
            leftStrTv.setVisibility(View.VISIBLE);
            spanLineTv.setVisibility(View.VISIBLE);
            rightStrTv.setVisibility(View.VISIBLE);
        }

        // Tags are reset on each start because onClick overwrites them with the action code.
        leftStrTv.setTag(VIEW_TYPE_NEGATIVE);
        leftStrTv.setOnClickListener(this);
        rightStrTv.setTag(VIEW_TYPE_POSITIVE);
        rightStrTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer boxed from one of the VIEW_TYPE constants, and the cast unboxes
        // it.
        int type = (int) v.getTag();
        switch (type){
            case VIEW_TYPE_NEGATIVE:
                if(negativeClickLister != null){
                    // Replaces the side tag with the action code; for example, after
                    // setActonType(3, 5) the left listener sees tag 3 and the right one sees 5.
                    v.setTag(leftActonType);
                    negativeClickLister.onClick(v);
                }
                break;
            case VIEW_TYPE_POSITIVE:
                if(positiveClickLister != null){
                    v.setTag(rightActonType);
                    positiveClickLister.onClick(v);
                }
                break;
        }
        // Dismisses after any button click, whether or not a listener was set.
        dismiss();
    }
}
