// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {

    /**
     * Tells the other party of a P2P session that messages up to this one have been read.
     */
    void sendMessageReceipt(String sessionId, IMMessage message);
}
