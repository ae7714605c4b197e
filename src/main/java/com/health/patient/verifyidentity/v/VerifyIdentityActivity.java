/*
 * Asks for a name, sends it for identity verification and reports the outcome to the calling
 * screen as an activity result. The caller's person_id is read from intent extras once the content
 * is set. A reply counts as a match only when its person id equals that value, and then RESULT_OK
 * is returned with the id. A mismatch opens a dialog to cancel or re-enter, back navigation
 * returns RESULT_CANCELED, and failures appear as a toast.
 */
package com.health.patient.verifyidentity.v;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.health.patient.verifyidentity.m.VerifyIdentity;
import com.health.patient.verifyidentity.p.VerifyIdentityPresenterImpl;
import com.evtario.patientbase.PatientBaseActivity;
import com.garbenor.library.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class VerifyIdentityActivity extends PatientBaseActivity implements VerifyIdentityContract.VerifyIdentityView {
    private static final String TAG = VerifyIdentityActivity.class.getSimpleName();

    @BindView(R.id.name)
    EditText mName;
    private Dialog mVerifyIdentityDialog;

    private String mPersonId;

    private VerifyIdentityContract.VerifyIdentityPresenter mPresenter;

    @OnClick(R.id.check)
    void onVerifyIdentityClick() {
        // Input is trimmed, so an entry of only spaces becomes empty and produces a toast instead
        // of a request.
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(VerifyIdentityActivity.this).makeText(getString(com.galberex.center.R.string.verify_identity_toast_empty));
        } else {
            mPresenter.verifyIdentity(name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_verify_identity);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundle();
        initTitle();
        initData();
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
    public void getVerifyIdentitySuccess(VerifyIdentity verifyIdentity) {
        // A null reply is ignored, which leaves the screen open with no message.
        if (verifyIdentity != null) {
            // TextUtils.equals treats two nulls as equal, so a missing person_id extra combined
            // with a null id in the reply also counts as a match.
            if (TextUtils.equals(mPersonId, verifyIdentity.getPerson_id())) {
                setResultForAuthenticationSuccess();
            } else {
                showPaymengPrompt();
            }
        }
    }

    @Override
    public void getVerifyIdentityFailure(String s) {
        ToastUtil.getInstance(VerifyIdentityActivity.this).makeText(s);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResultForAuthenticationCanceled();
    }

    /**
     * The title's back button and the system back key both report cancellation through the same
     * helper.
     */
    protected View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResultForAuthenticationCanceled();
        }
    };

    public void showPaymengPrompt() {
        // The dialog is created once and reused; later mismatches just show it again.
        if (mVerifyIdentityDialog == null) {
            mVerifyIdentityDialog = MyDialogFactory.getDialogFactory().showCommonDialog(VerifyIdentityActivity.this,
                    getString(com.health.im.R.string.prompt), getString(com.galberex.center.R.string.verify_identity_dialog_msg), getString(com.galberex.center.R.string
                            .verify_identity_dialog_cancle),
                    getString(com.galberex.center.R.string.verify_identity_dialog_reinput),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVerifyIdentityDialog.dismiss();
                            // Cancel ends the screen with RESULT_CANCELED.
                            setResultForAuthenticationCanceled();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-enter clears the field and keeps the screen open for another
                            // attempt.
                            mName.setText("");
                            mVerifyIdentityDialog.dismiss();
                        }
                    },
                    0,
                    com.health.im.R.color.primary);
        }
        mVerifyIdentityDialog.show();
    }

    /**
     * 解析Bundle里面的参数
     */
    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        // The return leaves only this method, so title and presenter setup still run while the
        // activity is finishing.
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            finish();
            return;
        }

        // If the key is absent this yields null, which feeds the comparison in
        // getVerifyIdentitySuccess.
        mPersonId = bundle.getString("person_id");
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.verify_identity, mBackClickListener);
    }

    private void initData() {
        mPresenter = new VerifyIdentityPresenterImpl(this, this);
    }

    private void setResultForAuthenticationCanceled() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void setResultForAuthenticationSuccess() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // On success the same id that came in is sent back to the caller.
        bundle.putString("person_id", mPersonId);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
