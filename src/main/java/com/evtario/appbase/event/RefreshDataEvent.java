package com.evtario.appbase.event;

/**
 * Posted when a piece of data has changed; type tells the receivers what kind of data it is.
 */
public class RefreshDataEvent<T> {
    /**
     * data's runtime type depends on type, so receivers check getType before casting it.
     */
    private final T data;
    private final int type;

    public RefreshDataEvent(T data, int type) {
        this.data = data;
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
