// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk.avchat.constant;

/**
 * How a call ended, as recorded in its call message.
 */
public enum AVChatRecordState {
    Success,
    Missed,
    Rejected,
    Canceled
}
