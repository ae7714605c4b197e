package com.health.patient;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Launcher: loads the system settings (About's hospital name, QR-code tip, copyright and share button, the
 * hospital's hotline) into the preferences, opens the main screen and finishes.
 */
public class LoadingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request does not block: the main screen opens at once below, without waiting for the
        // reply.
        new EvtarioHttpRequestUtil(getApplicationContext()).doSystemConfig(false, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject config = JSON.parseObject(result).getJSONObject("data");
                AppSharedPreferencesHelper.setAboutHospitalName(config.getString("about_hospital_name"));
                AppSharedPreferencesHelper.setAboutQrCode(config.getString("about_qr_code"));
                AppSharedPreferencesHelper.setCopyRight(config.getString("copyright"));
                // getBooleanValue stores false when the key is missing.
                AppSharedPreferencesHelper.setIsShowShareIcon(config.getBooleanValue("show_share_icon"));
                // A missing string key is stored as null.
                AppSharedPreferencesHelper.setCurrentHospitalTelephone(config.getString("hospital_telephone"));
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                // The screens keep the settings stored at an earlier start.
                return true;
            }
        });
        // Runs before the reply arrives; the callback still writes the preferences after finish().
        startActivity(PatientApplication.get(this).getMainActivityIntent());
        finish();
    }
}
