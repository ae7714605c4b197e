/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics): only the members this app calls;
 * not the original code. Events are kept in memory instead of being uploaded.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /**
     * One reported event: its id, attributes and value (-1 for a plain count event).
     */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;
        public final int value;

        Event(String id, Map<String, String> attributes, int value) {
            this.id = id;
            // A copy is kept, so later changes to the caller's map leave the recorded event as it
            // was; null gives an empty map.
            this.attributes = attributes == null
                    ? new HashMap<String, String>() : new HashMap<String, String>(attributes);
            this.value = value;
        }
    }

    private static final List<Event> sEvents = new ArrayList<Event>();

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        synchronized (sEvents) {
            sEvents.add(new Event(eventId, attributes, -1));
        }
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes,
                                    int value) {
        synchronized (sEvents) {
            sEvents.add(new Event(eventId, attributes, value));
        }
    }

    /**
     * The events reported so far, oldest first.
     */
    public static List<Event> getEvents() {
        synchronized (sEvents) {
            return Collections.unmodifiableList(new ArrayList<Event>(sEvents));
        }
    }

    public static void clearEvents() {
        synchronized (sEvents) {
            sEvents.clear();
        }
    }
}
