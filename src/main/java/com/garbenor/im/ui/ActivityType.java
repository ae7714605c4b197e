package com.garbenor.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.seldafen.util.Logger;

/**
 * Kinds of chat screens and how to open them.
 */
public class ActivityType {

    public static final int SingleChat = 1;

    /**
     * Opens the chat screen of the given kind with the peer's id and name.
     */
    public static void launchChatActivity(Context context, int activityType, String id, String name) {
        // Only single chats can be opened; any other type is logged and nothing starts.
        if (activityType != SingleChat) {
            Logger.e("launchChatActivity: unknown activity type " + activityType);
            return;
        }
        Intent intent = new Intent(context, IMGlobalSetting.singleChatActivityClass);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting an activity from a context that is not an Activity needs a new task, or Android
        // refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
