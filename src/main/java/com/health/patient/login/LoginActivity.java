/*
 * Logs the patient in with phone and password, then stores the session and routes onward. onCreate
 * prefills the phone field with the last stored account. login checks that both fields are filled,
 * shows a loading view and sends the request. On success, onLoginSuccess saves the session to
 * shared preferences, saves the raw user info in MyInfoDB, tells the application and posts the
 * login events. It then starts the screen the extras ask for and finishes. On failure the server
 * message is toasted and the user stays on this screen.
 */
package com.health.patient.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.event.NimLoginEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientAccount;
import com.evtario.patientbase.db.MyInfoDB;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.PatientApplication;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Login with phone number and password. Extras: LOGIN_MODE (true, the default: open the main screen
 * afterwards; false: go back to the screen that asked for the login), jump_from_main with
 * target_activity_action (open that screen afterwards), notification_relogin with notification_goto (a push's
 * screen, opened afterwards with the push's extras).
 */
public class LoginActivity extends PatientBaseActivity {

    private EditText phoneView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        decodeSystemTitle(R.string.title_patient_login, backClickListener);
        phoneView = (EditText) findViewById(R.id.login_phone);
        passwordView = (EditText) findViewById(R.id.login_password);
        phoneView.setText(AppSharedPreferencesHelper.getCurrentUserAccount());
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
        final String phone = phoneView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).makeText(R.string.login_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.getInstance(this).makeText(R.string.login_password_empty);
            return;
        }
        showLoadingView(getString(R.string.login_in_progress));
        new EvtarioHttpRequestUtil(this).doLogin(phone, password, "", new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // The data object is used twice: parsed into PatientAccount for the fields, and
                // kept as JSON text for the local user store.
                onLoginSuccess(phone, data.toJavaObject(PatientAccount.class), data.toJSONString());
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                dismissLoadingView();
                ToastUtil.getInstance(LoginActivity.this).makeText(msg);
                return true;
            }
        });
    }

    private void onLoginSuccess(String phone, PatientAccount account, String userInfo) {
        // All session values are written before any event is posted, so listeners that read them
        // find the new user.
        AppSharedPreferencesHelper.setCurrentUid(account.getUser_guid());
        AppSharedPreferencesHelper.setCurrentUserToken(account.getToken());
        AppSharedPreferencesHelper.setCurrentUserAccount(phone);
        AppSharedPreferencesHelper.setCurrentUserName(account.getName());
        AppSharedPreferencesHelper.setCurrentHospitalGuid(account.getHospital_guid());
        AppSharedPreferencesHelper.setOnLineCustomerServiceXbkpUser(account.getCustomer_service_xbkp_user());
        MyInfoDB.getInstance(this).save(account.getUser_guid(), userInfo);
        ((AppBaseApplication) getApplication()).onLoginSuccess();
        // The video-call login event is posted only when the account carries a video account.
        if (account.getVideo_account() != null) {
            postBusEvent(new NimLoginEvent(account.getVideo_account()));
        }
        postBusEvent(new OnLoginEvent());

        Intent intent = getIntent();
        // Branch order sets the priority: jump_from_main comes before notification_relogin, which
        // comes before LOGIN_MODE. When LOGIN_MODE is false and no other flag is set, no screen is
        // started, and finishing returns to the caller.
        if (intent.getBooleanExtra("jump_from_main", false)) {
            // setPackage keeps the action-based intent inside this app.
            startActivity(new Intent(intent.getStringExtra("target_activity_action")).setPackage(getPackageName()));
        } else if (intent.getBooleanExtra("notification_relogin", false) && intent.hasExtra("notification_goto")) {
            // A push opened the login: its screen now, with the push's extras.
            startActivity(new Intent(intent.getStringExtra("notification_goto")).setPackage(getPackageName())
                    .putExtras(intent));
        } else if (intent.getBooleanExtra("LOGIN_MODE", true)) {
            startActivity(PatientApplication.get(this).createToMainActivityIntent());
        }
        // Every branch ends here, so the login screen never stays on the back stack after a
        // successful login.
        finish();
    }
}
