/*
 * Shows the current user's stored profile in editable fields, sends the edits to the server and,
 * once the server accepts them, writes them back locally and finishes with a result. showProfile
 * and onSaved both read the profile through storedProfile, a JSON string kept in MyInfoDB under
 * the current uid. onSaved merges the edits into that object instead of replacing it, so keys this
 * screen does not edit are kept. The save button drives save, which checks the name, shows the
 * loading view and hands off to the request callbacks. Only onSuccess reaches onSaved, so a failed
 * request leaves the preferences and MyInfoDB untouched.
 */
package com.health.patient.minedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Edits the patient's profile. Extras: patientModel (PatientInfoModel), from_type; result: need_apply_right_now (boolean).
 * The name, gender, birthday and id card are saved with updateUser ("basic"); the user name in
 * AppSharedPreferencesHelper and the stored profile (MyInfoDB) follow. Opened with from_type
 * "from_type_perfect_info", the result asks the caller to go on with its request at once.
 */
public class MineDetailUpdateActivity extends PatientBaseActivity {
    /**
     * The from_type value that makes the result's need_apply_right_now true.
     */
    private static final String FROM_TYPE_PERFECT_INFO = "from_type_perfect_info";
    /** Gender as the server keeps it. */
    private static final String GENDER_MALE = "0";
    private static final String GENDER_FEMALE = "1";

    private EditText mName;
    private RadioGroup mGender;
    private EditText mBirthday;
    private EditText mIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_mine_detail_update);
        decodeSystemTitle(R.string.title_patient_mine_detail_update, backClickListener);
        mName = (EditText) findViewById(R.id.consult_user_name);
        mGender = (RadioGroup) findViewById(R.id.consult_user_gender);
        mBirthday = (EditText) findViewById(R.id.consult_user_birthday);
        mIdCard = (EditText) findViewById(R.id.consult_user_id_card);
        showProfile();
        findViewById(R.id.consult_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** Fills the fields from the stored profile and the passed model's birthday. */
    private void showProfile() {
        JSONObject info = storedProfile();
        mName.setText(info.getString("name"));
        String gender = info.getString("gender");
        // A stored gender other than "0" or "1", or none at all, leaves both buttons unchecked,
        // and save then sends an empty gender.
        if (GENDER_MALE.equals(gender)) {
            mGender.check(R.id.consult_gender_male);
        } else if (GENDER_FEMALE.equals(gender)) {
            mGender.check(R.id.consult_gender_female);
        }
        mIdCard.setText(info.getString("id_card"));
        // A non-empty birthday on the passed model wins; with no model, or an empty birthday on
        // it, the stored "birthdate" is shown instead.
        PatientInfoModel model = getIntent().getParcelableExtra("patientModel");
        mBirthday.setText(model != null && !TextUtils.isEmpty(model.getBrithdayStr())
                ? model.getBrithdayStr() : info.getString("birthdate"));
    }

    /**
     * Returns the profile JSON for the current uid, or a new empty object when nothing is stored
     * or parsing yields null, so callers can read and put keys without null checks.
     */
    private JSONObject storedProfile() {
        String stored = MyInfoDB.getInstance(this).query(AppSharedPreferencesHelper.getCurrentUid());
        JSONObject info = stored == null ? null : JSONObject.parseObject(stored);
        return info == null ? new JSONObject() : info;
    }

    private void save() {
        final String name = mName.getText().toString().trim();
        // Only the name is required; gender, birthday and id card may be sent empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).makeText(R.string.consult_name_empty);
            return;
        }
        // With neither button checked, gender is the empty string.
        final String gender = mGender.getCheckedRadioButtonId() == R.id.consult_gender_male ? GENDER_MALE
                : mGender.getCheckedRadioButtonId() == R.id.consult_gender_female ? GENDER_FEMALE : "";
        final String birthday = mBirthday.getText().toString().trim();
        final String idCard = mIdCard.getText().toString().trim();
        // Both callbacks dismiss the loading view, so it never stays up after the request ends.
        showLoadingView();
        new EvtarioHttpRequestUtil(this).doUpdateProfile("basic", name, idCard, "", birthday, gender, "",
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        onSaved(name, gender, birthday, idCard);
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        dismissLoadingView();
                        // The server's message is shown and the screen stays open, so the user can
                        // try again with the same input.
                        ToastUtil.getInstance(MineDetailUpdateActivity.this).makeText(msg);
                        return true;
                    }
                });
    }

    private void onSaved(String name, String gender, String birthday, String idCard) {
        AppSharedPreferencesHelper.setCurrentUserName(name);
        JSONObject info = storedProfile();
        info.put("name", name);
        // An empty gender, birthday or id card leaves the stored value as it was, while the name
        // is always written.
        if (!TextUtils.isEmpty(gender)) {
            info.put("gender", gender);
        }
        if (!TextUtils.isEmpty(birthday)) {
            info.put("birthdate", birthday);
        }
        if (!TextUtils.isEmpty(idCard)) {
            info.put("id_card", idCard);
        }
        // The merged JSON replaces the stored string under the same uid.
        MyInfoDB.getInstance(this).save(AppSharedPreferencesHelper.getCurrentUid(), info.toJSONString());
        ToastUtil.getInstance(this).makeText(R.string.consult_saved);
        Intent data = new Intent();
        // Any from_type other than FROM_TYPE_PERFECT_INFO, or none, gives false.
        data.putExtra("need_apply_right_now", FROM_TYPE_PERFECT_INFO.equals(getIntent().getStringExtra("from_type")));
        setResult(RESULT_OK, data);
        finish();
    }
}
