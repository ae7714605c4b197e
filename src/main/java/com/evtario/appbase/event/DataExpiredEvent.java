package com.evtario.appbase.event;

/**
 * Posted when the server says the data a screen works on has expired; type tells which data.
 */
public class DataExpiredEvent<T> {
    /**
     * type says which data expired; the class of data depends on type.
     */
    private final int type;
    private final T data;

    public DataExpiredEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
