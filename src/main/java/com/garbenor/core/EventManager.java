/*
 * Runs IM events synchronously on the caller's thread. runEvent wraps the code and parameters in
 * an Event, does the work for the two known codes and sets the result. It then calls each
 * registered listener in the order they were added, and only then returns the event.
 */
package com.garbenor.core;

import com.garbenor.im.XMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs IM events and tells the registered listeners when each has ended.
 */
public class EventManager {

    public interface OnEventListener {
        void eventRunEnd(Event event);
    }

    private static final EventManager sInstance = new EventManager();

    private final List<OnEventListener> mListeners = new ArrayList<OnEventListener>();

    public static EventManager getInstance() {
        return sInstance;
    }

    public void addEventListener(OnEventListener listener) {
        // A listener added twice is still called only once per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeEventListener(OnEventListener listener) {
        mListeners.remove(listener);
    }

    public Event runEvent(int eventCode, Object... params) {
        Event event = new Event(eventCode, params);
        if (eventCode == EventCode.DB_SaveMessage) {
            ((XMessage) params[0]).updateDB();
            event.setSuccess(true);
        } else if (eventCode == EventCode.IM_ChangeGroupChatName) {
            // Success needs at least two parameters. Any code other than these two leaves success
            // false.
            event.setSuccess(params.length > 1);
        }
        // Iterating a copy lets a listener add or remove listeners inside eventRunEnd without
        // breaking the loop.
        for (OnEventListener listener : new ArrayList<OnEventListener>(mListeners)) {
            listener.eventRunEnd(event);
        }
        return event;
    }
}
