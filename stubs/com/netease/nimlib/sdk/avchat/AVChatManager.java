// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
// No network and no media: a call is only its state here. An incoming call arrives when a test calls
// receiveIncomingCall; an outgoing call rings until it is hung up.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class AVChatManager {

    /** Error code for a call that is no longer there (hung up). */
    private static final int CODE_NO_CALL = 404;

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Set<Observer<AVChatData>> incomingCallObservers = new LinkedHashSet<Observer<AVChatData>>();
    /** Chat ids of the calls ringing or going on. */
    private final Set<Long> calls = new HashSet<Long>();
    private long lastChatId = 1000;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds (register true) or removes the observer of incoming calls.
     */
    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        if (register) {
            incomingCallObservers.add(observer);
        } else {
            incomingCallObservers.remove(observer);
        }
    }

    /**
     * Calls the account; the callback gets the new call with its chat id.
     */
    public void call(String account, AVChatType type, final RequestCallback<AVChatData> callback) {
        final AVChatData data = new AVChatData(++lastChatId, account, "");
        calls.add(data.getChatId());
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Answers the incoming call; fails when it has been hung up.
     */
    public void accept(final long chatId, final RequestCallback<Void> callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (calls.contains(chatId)) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(CODE_NO_CALL);
                }
            }
        });
    }

    /**
     * Ends the call, or declines it while it rings.
     */
    public void hangUp(long chatId) {
        calls.remove(chatId);
    }

    /**
     * A call comes in from the caller in data: the observers hear of it. Only a test's own call makes this happen.
     */
    public void receiveIncomingCall(AVChatData data) {
        calls.add(data.getChatId());
        for (Observer<AVChatData> observer : new ArrayList<Observer<AVChatData>>(incomingCallObservers)) {
            observer.onEvent(data);
        }
    }

    /**
     * Forgets observers and calls: the SDK's state ends with its process, and a test JVM runs one app
     * process after the other.
     */
    public void endProcess() {
        incomingCallObservers.clear();
        calls.clear();
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
