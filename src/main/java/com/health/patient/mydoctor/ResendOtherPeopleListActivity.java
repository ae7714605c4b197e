/*
 * Loads the current user's doctor friends through FriendactionPresenterImpl, which reports back
 * through refreshFriendAction with the response or setHttpException with an error. Each doctor
 * becomes a DoctorItemViewData row holding the XbId, avatar, name, title and department. Tapping a
 * row calls resendTo, which builds a new message from the intent extras, sends it through
 * IMKernel, opens the single chat with that doctor and finishes this screen.
 */
package com.health.patient.mydoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.friendaction.FriendactionPresenterImpl;
import com.evtario.mvp.friendaction.FriendactionView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.garbenor.im.IMKernel;
import com.garbenor.im.IMMessage;
import com.garbenor.im.MessageDB;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.im.ui.IMGlobalSetting;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.tabsummary.SimpleDoctorAdapter;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the people a chat message is forwarded to: the user's doctors. Extras: from_type (int) 6
 * with resend_chat_id, the id of the chat message to forward; from_type 7 with h5_send_json, a
 * report of a web page, sent as a report message (type 12). The picked doctor gets it in their chat,
 * which opens.
 */
public class ResendOtherPeopleListActivity extends PatientBaseActivity implements FriendactionView {

    private SimpleDoctorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resend_people_list);
        decodeSystemTitle(R.string.title_patient_resend_people, backClickListener);
        adapter = new SimpleDoctorAdapter(this, 0);
        ListView list = (ListView) findViewById(R.id.resend_people_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resendTo(adapter.getItem(position));
            }
        });
        // The loading view stays up until one of the two presenter callbacks runs.
        showLoadingView();
        String uid = AppSharedPreferencesHelper.getCurrentUid();
        new FriendactionPresenterImpl(this, this).friend(EvtarioHttpRequestUtil.PROTOCOL_OPERATION_PATIENT_GET_DOCTOR_FRIEND,
                uid, "", "PATIENT", "DOCTOR", "", "", uid, AppSharedPreferencesHelper.getCurrentHospitalGuid());
    }

    @Override
    public void refreshFriendAction(String result) {
        dismissLoadingView();
        List<DoctorItemViewData> doctors = new ArrayList<>();
        // Each element of "doctor_array" is cast to a JSONObject; xbkp_user becomes the XbId,
        // which resendTo uses as both chat id and user id.
        for (Object item : EvtarioHttpRequestUtil.parseDataObject(result).getJSONArray("doctor_array")) {
            JSONObject doctor = (JSONObject) item;
            DoctorItemViewData data = new DoctorItemViewData();
            // The guid is not set here, so the XbId is the only id these rows carry.
            data.setXbId(doctor.getString("xbkp_user"));
            data.setAvatar(doctor.getString("avatar"));
            data.setName(doctor.getString("doctor_name"));
            data.setTitle(doctor.getString("title"));
            data.setSubtitle(doctor.getString("department_name"));
            doctors.add(data);
        }
        adapter.alertData(doctors);
    }

    @Override
    public void setHttpException(String error) {
        dismissLoadingView();
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * The report, or a copy of the message, goes to the doctor as the user's own message.
     */
    private void resendTo(DoctorItemViewData doctor) {
        XMessage m;
        // from_type 7 builds a type-12 message whose content is h5_send_json; any other from_type,
        // including a missing one (0), forwards the stored chat message instead.
        if (getIntent().getIntExtra("from_type", 0) == 7) {
            m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), 12);
            m.setContent(getIntent().getStringExtra("h5_send_json"));
        } else {
            XMessage original = MessageDB.getInstance(this).readMessage(getIntent().getStringExtra("resend_chat_id"));
            // When no stored message has that id, the screen logs the id and closes without
            // sending anything.
            if (original == null) {
                Logger.e("no message to forward: " + getIntent().getStringExtra("resend_chat_id"));
                finish();
                return;
            }
            // A fresh message id keeps the copy separate from the original, while the type and
            // content are carried over.
            m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), original.getType());
            m.setContent(original.getContent());
            // The display name is carried over only when the original is an IMMessage.
            if (original instanceof IMMessage) {
                ((IMMessage) m).setDisplayName(((IMMessage) original).getDisplayName());
            }
        }
        // The doctor's XbId serves as both chat id and user id, and fromSelf marks the message as
        // the user's own, sent under the current user name.
        m.setChatId(doctor.getXbId());
        m.setFromType(1);
        m.setFromSelf(true);
        m.setUserId(doctor.getXbId());
        m.setUserName(AppSharedPreferencesHelper.getCurrentUserName());
        IMKernel.sendMessage(m);
        // The chat opens before this screen finishes, so the user lands in the doctor's
        // conversation.
        ActivityType.launchChatActivity(this, ActivityType.SingleChat, doctor.getXbId(), doctor.getName());
        finish();
    }
}
