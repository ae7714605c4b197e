package com.garbenor.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.event.OnReceiveMesageEvent;
import com.garbenor.event.OnSendMesageEvent;
import com.garbenor.im.ui.IMGlobalSetting;
import com.health.im.AppSharedPreferencesHelper;

import de.greenrobot.event.EventBus;

/**
 * Who is using the IM library on this device, and the user's session with the messaging server
 * (through XbcxTransport).
 */
public class IMKernel {

    /**
     * The IM id of the logged-in user.
     */
    public static String getLocalUser() {
        // Asked anew on each call, so it follows whoever is currently logged in.
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    /**
     * Starts the logged-in user's session: the messages the server kept for the user arrive through
     * onReceiveMessage.
     */
    public static void login() {
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        // Without a stored token no session starts, and the messages the server kept do not
        // arrive.
        if (!TextUtils.isEmpty(token)) {
            XbcxTransport.login(token, new XbcxTransport.Listener() {
                @Override
                public void onMessage(JSONObject message) {
                    onReceiveMessage(message);
                }
            });
        }
    }

    /**
     * Sends an own message: stored, marked sent if a session token is stored, handed to the
     * messaging server and announced with OnSendMesageEvent.
     */
    public static void sendMessage(XMessage m) {
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        // The sent flag only records that a token was present, not that the server took the
        // message.
        m.setSendSuccess(!TextUtils.isEmpty(token));
        // Stored before sending, so the message is kept even with no token; it is then stored with
        // send_success 0.
        m.updateDB();
        if (!TextUtils.isEmpty(token)) {
            // These are the fields onReceiveMessage reads back, except user_id and user_name,
            // which are not sent.
            JSONObject body = new JSONObject();
            body.put("id", m.getId());
            body.put("chat_id", m.getChatId());
            body.put("type", m.getType());
            body.put("from_type", m.getFromType());
            body.put("content", m.getContent());
            body.put("send_time", m.getSendTime());
            XbcxTransport.send(token, body);
        }
        // Posted whether or not the message went out.
        EventBus.getDefault().post(new OnSendMesageEvent(m));
    }

    /**
     * A message from the server: made by the application's factory, stored (DB_SaveMessage) and
     * announced with OnReceiveMesageEvent. A file message takes its name from its content (name, size,
     * url), as FileMessageUploadProcessor sends them.
     */
    static void onReceiveMessage(JSONObject body) {
        // The factory picks the class. Only IMMessage subclasses get a display name set here and
        // stored.
        XMessage m = IMGlobalSetting.msgFactory.createXMessage(body.getString("id"), body.getIntValue("type"));
        m.setChatId(body.getString("chat_id"));
        m.setFromType(body.getIntValue("from_type"));
        m.setUserId(body.getString("user_id"));
        m.setUserName(body.getString("user_name"));
        m.setContent(body.getString("content"));
        m.setSendTime(body.getLongValue("send_time"));
        // A received message counts as sent, and from_self stays false.
        m.setSendSuccess(true);
        // The content of a file message must be a JSON object with a "name" key.
        if (m.getType() == XMessage.TYPE_FILE && m instanceof IMMessage) {
            ((IMMessage) m).setDisplayName(JSON.parseObject(m.getContent()).getString("name"));
        }
        // Stored before OnReceiveMesageEvent is posted, so its listeners find the message in the
        // database.
        EventManager.getInstance().runEvent(EventCode.DB_SaveMessage, m);
        EventBus.getDefault().post(new OnReceiveMesageEvent(m));
    }
}
