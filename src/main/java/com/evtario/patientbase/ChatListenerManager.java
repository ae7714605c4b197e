package com.evtario.patientbase;

import android.content.Context;

import com.garbenor.im.XMessage;
import com.seldafen.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens to the patient's single chats: while listening is open it keeps, per chat partner, the
 * time of the last message sent and the last message received. The switch comes from the
 * "closeListeningChat" config item.
 */
public class ChatListenerManager {
    private static final String TAG = ChatListenerManager.class.getSimpleName();

    private static ChatListenerManager sInstance;

    /**
     * Starts closed, so nothing is recorded until setChatListenerStatus(false) is called.
     */
    private boolean isClose = true;
    private final Map<String, Long> lastSendTimes = new HashMap<>();
    private final Map<String, Long> lastReceiveTimes = new HashMap<>();

    /**
     * The context argument is not kept. One instance serves the whole process.
     */
    public static synchronized ChatListenerManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChatListenerManager();
        }
        return sInstance;
    }

    private ChatListenerManager() {
    }

    /**
     * @param isClose true stops listening, false starts it
     */
    public void setChatListenerStatus(boolean isClose) {
        Logger.d(TAG, "setChatListenerStatus: isClose = " + isClose);
        // Closing stops recording but keeps the times already stored.
        this.isClose = isClose;
    }

    public boolean isChatListenerClose() {
        return isClose;
    }

    public void handleSendMsg(XMessage message) {
        // While closed, messages are dropped, not queued, and a null message is ignored.
        if (isClose || message == null) {
            return;
        }
        // Keyed by getUserId, so a newer message overwrites the older time for that partner.
        lastSendTimes.put(message.getUserId(), System.currentTimeMillis());
    }

    public void handleReceiveMsg(XMessage message) {
        if (isClose || message == null) {
            return;
        }
        lastReceiveTimes.put(message.getUserId(), System.currentTimeMillis());
    }

    /**
     * Time of the last message sent to this chat partner while listening, or 0.
     */
    public long getLastSendTime(String userId) {
        Long time = lastSendTimes.get(userId);
        // 0 means no message was seen while listening.
        return time == null ? 0 : time;
    }

    /**
     * Time of the last message received from this chat partner while listening, or 0.
     */
    public long getLastReceiveTime(String userId) {
        Long time = lastReceiveTimes.get(userId);
        return time == null ? 0 : time;
    }
}
