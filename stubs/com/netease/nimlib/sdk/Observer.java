// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Receives the SDK's notifications of one kind.
 */
public interface Observer<T> extends Serializable {

    void onEvent(T t);
}
