// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * The typed payload of a message.
 */
public interface MsgAttachment extends Serializable {
}
