// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk;

/**
 * Result of an asynchronous SDK request, delivered on the main thread.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
