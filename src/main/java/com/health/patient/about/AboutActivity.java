package com.health.patient.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.GuideViewActivity;
import com.health.patient.login.LoginActivity;
import com.seldavio.utils.UpdateUtil;
import com.evtario.appbase.share.GetShareAppConfigPresenterImpl;
import com.evtario.appbase.share.GetShareConfigContract;
import com.evtario.appbase.share.ShareConfigModel;
import com.evtario.appbase.share.SharePopupWindow;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

public class AboutActivity extends PatientBaseActivity implements GetShareConfigContract.View {
    private static final String TAG = AboutActivity.class.getSimpleName();
    /**
     * Created in onCreate, and doUpgrade relies on it already being set.
     */
    private UpdateUtil updateUtil;

    private GetShareAppConfigPresenterImpl mGetShareAppConfigPresenter;
    /**
     * Created on the first share with the config received at that time, then reused for later
     * shares.
     */
    private SharePopupWindow mSharePopupWindow;

    /**
     * Empty, so tapping feedback does nothing.
     */
    public void doFeedback(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitle();

        TextView versionName = (TextView) findViewById(R.id.version_name);
        String mVersionName = SystemFunction.getVersionName(this);
        // Drops everything from the first dash on, so "2.3.1-beta" shows as "2.3.1", while a name
        // with no dash stays whole.
        int spliIndex = mVersionName.indexOf('-');
        if(spliIndex != -1){
            mVersionName = mVersionName.substring(0, spliIndex);
        }
        versionName.setText(getString(R.string.current_verison, mVersionName));

        TextView aboutQrCodeTipLabel = (TextView) findViewById(R.id.about_qr_code_tip_label);
        aboutQrCodeTipLabel.setText(AppSharedPreferencesHelper.getAboutQrCode());

        TextView labelHospitalName = (TextView) findViewById(R.id.label_hospital_name);
        String appName = AppSharedPreferencesHelper.getAboutHospitalName();
        // An empty stored hospital name falls back to the app_name string.
        if(appName.isEmpty())
            appName = getString(com.seldafen.R.string.app_name);
        labelHospitalName.setText(appName);

        updateUtil = new UpdateUtil(this, findViewById(R.id.iv_about_header),
                new UpdateUtil.OnEnvChooseListener() {
                    @Override
                    public void onEnvChoose() {

                    }

                    @Override
                    public void doLogout() {
                        // The session ends first, then the login screen opens and this screen
                        // closes.
                        AboutActivity.this.doLogoutSession();
                        AboutActivity.this.startActivity(new Intent(AboutActivity.this, LoginActivity.class));
                        AboutActivity.this.finish();
                    }
                });

        TextView copyright = (TextView) findViewById(R.id.copyright);
        copyright.setText(AppSharedPreferencesHelper.getCopyRight());

        // This activity is the GetShareConfigContract.View passed to the presenter, and it
        // implements the progress, error and share callbacks below.
        mGetShareAppConfigPresenter = new GetShareAppConfigPresenterImpl(this, this);

        initNotificationSoundView();
    }

    private void initTitle() {
        decodeSystemTitle(com.seldafen.R.string.about, backClickListener);

        // The share action is added only when AppSharedPreferencesHelper reports the share icon as
        // shown.
        if (isShowShareIcon()) {
            overrideTitleActionBtn(com.seldafen.R.string.share_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGetShareAppConfigPresenter.getShareConfig();
                }
            });
        }
    }

    private boolean isShowShareIcon() {
        return AppSharedPreferencesHelper.isShowShareIcon(false);
    }

    public void doUpgrade(View view) {
        updateUtil.checkUp(true, true);
    }

    public void gotoWelcomePage(View view) {
        Intent intent = new Intent(this, GuideViewActivity.class);
        // Tells GuideViewActivity that it was opened from settings.
        intent.putExtra("entrance_type", "entrance_settings");
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        showLoadingView(getString(com.seldafen.R.string.loading));
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public boolean isActive() {
        // Becomes false as soon as the activity starts finishing.
        return !this.isFinishing();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(mContext).promptServerError(error);
    }

    @Override
    public void showShareWay(ShareConfigModel shareConfigModel) {
        showShareView(shareConfigModel);
    }

    private void showShareView(ShareConfigModel shareConfigModel) {
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(this, shareConfigModel);
        }
        // Anchored to the window's content root and shown at the bottom centre with no offset.
        mSharePopupWindow.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initNotificationSoundView() {
        CheckBox soundControlView = (CheckBox) findViewById(R.id.notification_sound_open);
        // Shows the stored setting, and changes to the box are saved by setNotificationSound.
        soundControlView.setChecked(AppSharedPreferencesHelper.isNotificationSoundOpened());
    }

    public void setNotificationSound(View view) {
        // Any other view logs an error and changes nothing.
        if (!(view instanceof CheckBox)) {
            Logger.e(TAG, "setNotificationSound, unexpected view clicked.");
            return;
        }

        CheckBox checkBox = (CheckBox) view;
        // A CheckBox toggles before the click is delivered, so isChecked already holds the new
        // state, which is saved as is.
        boolean status = checkBox.isChecked();
        AppSharedPreferencesHelper.setNotificationSound(status);
    }
}
