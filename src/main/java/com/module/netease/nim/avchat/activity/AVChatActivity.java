package com.module.netease.nim.avchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.module.netease.nim.R;
import com.module.netease.nim.avchat.AVChatProfile;
import com.module.netease.nim.common.util.AccountModel;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Video/audio call screen (shell: shows the other party's name; the call itself comes with the
 * video-call feature). start() opens an outgoing call, launch() an incoming one.
 */
public class AVChatActivity extends UI {

    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    private static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    private static final String KEY_SOURCE = "source";

    /**
     * Outgoing call to account; extras carries "INTENT_ACTION_AVCHAT" and "friend_info".
     */
    public static void start(Context context, String account, int callType, int source, Bundle extras) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Incoming call described by data; extras carries "INTENT_ACTION_AVCHAT" and "friend_info".
     */
    public static void launch(Context context, AVChatData data, int source, Bundle extras) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_CALL_CONFIG, data);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_shell);
        AccountModel friend = getIntent().getParcelableExtra("friend_info");
        String name = friend == null ? "" : friend.getName();
        ((TextView) findViewById(R.id.im_title)).setText(getString(R.string.im_avchat_title, name));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AVChatProfile.getInstance().setAVChatting(false);
    }
}
