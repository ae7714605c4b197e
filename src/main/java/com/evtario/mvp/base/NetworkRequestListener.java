package com.evtario.mvp.base;

/**
 * Result of one backend request as a presenter sees it: the raw reply or an error message.
 */
public interface NetworkRequestListener {

    void onSuccess(String result);

    /**
     * Carries no error code, so callers cannot tell failure kinds apart.
     */
    void onFailure(String errorMsg);
}
