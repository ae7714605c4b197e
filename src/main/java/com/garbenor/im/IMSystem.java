package com.garbenor.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state of the IM system.
 */
public class IMSystem {

    /**
     * Sent messages waiting for their receipt, keyed by packet id. Read and written from the main
     * thread and from background threads.
     */
    public static final Map<String, XMessage> mAllReceiptMessagePacketMap = new ConcurrentHashMap<String, XMessage>();
}
