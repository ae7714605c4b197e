package com.garbenor.core;

/**
 * One run of an IM event: its code, its parameters and whether it succeeded.
 */
public class Event {

    private final int mEventCode;
    private final Object[] mParams;
    /**
     * Stays false until runEvent sets it; unknown codes stay false.
     */
    private boolean mSuccess;

    public Event(int eventCode, Object... params) {
        mEventCode = eventCode;
        mParams = params;
    }

    public int getEventCode() {
        return mEventCode;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    /**
     * An index outside the parameters gives null instead of throwing. A null here may therefore
     * mean a missing parameter or a null one.
     */
    public Object getParamAtIndex(int index) {
        return index >= 0 && index < mParams.length ? mParams[index] : null;
    }
}
