// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
// No network: no call ever comes in; observers are only kept.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.LinkedHashSet;
import java.util.Set;

public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Set<Observer<AVChatData>> incomingCallObservers = new LinkedHashSet<Observer<AVChatData>>();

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
}
