/*
 * Receives push notifications as intents on the IntentService worker thread, takes the PushMessage
 * stored under the "push_message" extra, logs it as JSON and passes it to the subclass's
 * handleMessage. The nested constants, enums and interfaces describe message kinds, read states
 * and per-type processors for other parts of the message center.
 */
package com.seldafen.messagecenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.Logger;

public abstract class IPushMsgService extends IntentService {
    private static final String TAG = IPushMsgService.class.getSimpleName();

    /**
     * IntentService is created through a public no-argument constructor, and the class's simple
     * name becomes the name of the worker thread.
     */
    public IPushMsgService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Null intents and intents without this extra are dropped without any call to
            // handleMessage.
            PushMessage message = (PushMessage) intent.getSerializableExtra("push_message");
            if (message != null) {
                Logger.i(TAG, "onHandleIntent: message=" + JSONObject.toJSONString(message));
                handleMessage(this, message);
            }
        }
    }

    /**
     * Runs on the worker thread, one intent at a time, so it may block; IntentService stops itself
     * once its queue is empty.
     */
    public abstract void handleMessage(Context context, PushMessage message);

    public static final class IMOfflinePushMessageType {
        public static final int DISPLAY_CHAT_HISTORY_PAGE = 500;
    }

    public static final class IndividualizationMessageType {
        public static final int DISPLAY_DETAILS = 100;
        public static final int DISPLAY_HOME_PAGE = 101;
    }

    public enum MessageType {
        YUYUETIJIANJILU,
        YUYUEJIANCHAJILU,
        ZAIXIANGJIAOFEI,
        JIANCHABAOGAO,
        JIANYANBAOGAO,
        GONGGAOZIXUN,
        JIANGKANGDANGAN,
        DRUG_ORDER_V2,
        PATIENT_VIDEO_ROOM,
        DOCTOR_VIDEO_ROOM,
        WARM_REMINDER
    }

    public interface IPushProcessor {
        void handleMessage();
    }

    public interface IMessageConfig {

    }

    public enum MessageStatus {
        UNREAD,
        READ
    }

    public interface IMessageProcessor {
        MessageType getMessageType();
        IPushProcessor getPushProcessor();
        IMessageConfig getMessageConfig();
    }
}
