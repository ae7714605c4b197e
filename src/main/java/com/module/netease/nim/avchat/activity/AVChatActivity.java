/*
 * Keeps two things in step. callData is filled for an outgoing call only once the SDK's call
 * succeeds, and pendingHangUpType lets a hang-up pressed before then be completed later. The
 * buttons end the call through hangUp, and SDK failures through endWithPrompt. onDestroy hangs up
 * a call left any other way, except when the activity is only being recreated. Each status event
 * carries the order read from the launching intent.
 */
package com.module.netease.nim.avchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.module.netease.nim.R;
import com.module.netease.nim.avchat.AVChatProfile;
import com.module.netease.nim.bean.AVChatExtraInfo;
import com.module.netease.nim.bean.VideoTreatmentOrderInfo;
import com.module.netease.nim.common.util.AccountModel;
import com.module.netease.nim.event.AVChatStatusChangedEvent;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.ToastUtil;

/**
 * Video/audio call screen: shows the other party and the call's state. start() opens an outgoing
 * call, launch() an incoming one, which the patient accepts or declines; either call is hung up here.
 * Each step is posted as an AVChatStatusChangedEvent with the call's order, which
 * VideoTreatmentHelper reports to the server. Picture and sound are the SDK's part.
 */
public class AVChatActivity extends UI implements View.OnClickListener {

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
        // false sends onCreate down the path that places an outgoing call.
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        // putExtras copies every key of extras into the intent, so a key there with the same name
        // as one set above replaces that value.
        intent.putExtras(extras);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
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
        // Unlike start, this adds the new-task flag even when context is an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The call: the incoming one, or the outgoing one once the SDK has placed it. */
    private AVChatData callData;
    /**
     * The other party's account. It comes from the intent when calling out, or from the incoming
     * call, and goes into every status event.
     */
    private String account;
    private VideoTreatmentOrderInfo orderInfo;
    private TextView stateView;
    private View acceptView;
    private View declineView;
    private View hangUpView;
    /** Set once the call is hung up here or has ended. */
    private boolean ended;
    /** Hang-up asked for before the SDK placed the outgoing call. */
    private String pendingHangUpType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avchat_activity);
        // If friend_info is missing, the title uses an empty name.
        AccountModel friend = getIntent().getParcelableExtra("friend_info");
        String name = friend == null ? "" : friend.getName();
        ((TextView) findViewById(R.id.avchat_title)).setText(getString(R.string.im_avchat_title, name));
        AVChatExtraInfo extraInfo = getIntent().getParcelableExtra("INTENT_ACTION_AVCHAT");
        // Without the extra, orderInfo stays null, and every event then carries no order.
        orderInfo = extraInfo == null ? null : extraInfo.getVideoTreatmentOrderInfo();
        stateView = (TextView) findViewById(R.id.avchat_state);
        acceptView = findViewById(R.id.avchat_accept);
        declineView = findViewById(R.id.avchat_decline);
        hangUpView = findViewById(R.id.avchat_hang_up);
        acceptView.setOnClickListener(this);
        declineView.setOnClickListener(this);
        hangUpView.setOnClickListener(this);

        if (getIntent().getBooleanExtra(KEY_IN_CALLING, false)) {
            // The incoming path needs this extra; from here on callData is non-null, which accept
            // depends on.
            callData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
            account = callData.getAccount();
            stateView.setText(R.string.avchat_incoming);
        } else {
            account = getIntent().getStringExtra(KEY_ACCOUNT);
            // While dialling, only hang-up is visible, so accept and decline cannot be pressed
            // before callData exists.
            showHangUpOnly(R.string.avchat_calling);
            // Any value other than the audio type's value places a video call.
            AVChatType callType = getIntent().getIntExtra(KEY_CALL_TYPE, 0) == AVChatType.AUDIO.getValue()
                    ? AVChatType.AUDIO : AVChatType.VIDEO;
            AVChatManager.getInstance().call(account, callType, new CallCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData result) {
                    // This may arrive after the user has already pressed hang-up while dialling.
                    callData = result;
                    // A hang-up pressed while dialling was put off. Now that a chat id exists, it
                    // is sent to the SDK and its status is posted.
                    if (pendingHangUpType != null) {
                        hangUp(pendingHangUpType);
                    }
                }

            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view == acceptView) {
            // The outgoing path hides accept at once, so callData here is always the incoming call
            // taken from the intent.
            AVChatManager.getInstance().accept(callData.getChatId(), new CallCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // AGREE is posted only after the SDK confirms acceptance. A failure goes to
                    // endWithPrompt instead.
                    postStatus(AVChatStatusChangedEvent.TYPE_CALL_AGREE);
                    showHangUpOnly(R.string.avchat_in_call);
                }

            });
        } else if (view == declineView) {
            hangUp(AVChatStatusChangedEvent.TYPE_CALL_REJECT);
        } else if (view == hangUpView) {
            hangUp(AVChatStatusChangedEvent.TYPE_CALL_HANG_UP);
        }
    }

    private void showHangUpOnly(int stateResId) {
        stateView.setText(stateResId);
        acceptView.setVisibility(View.GONE);
        declineView.setVisibility(View.GONE);
        hangUpView.setVisibility(View.VISIBLE);
    }

    private void hangUp(String type) {
        // Set first, so the onDestroy that follows finish does not hang up a second time.
        ended = true;
        // The call is not confirmed yet, so there is no chat id to hang up. The type is stored,
        // and either call's onSuccess or endWithPrompt posts it later.
        if (callData == null) {
            pendingHangUpType = type;
        } else {
            AVChatManager.getInstance().hangUp(callData.getChatId());
            postStatus(type);
        }
        // Both branches finish, so the screen closes without waiting for the SDK to answer.
        finish();
    }

    private void postStatus(String type) {
        // Before an outgoing call is placed there is no chat id, so the event carries an empty
        // channel id.
        String channelId = callData == null ? "" : String.valueOf(callData.getChatId());
        AVChatStatusChangedEvent event = new AVChatStatusChangedEvent(type, channelId, account);
        event.setVideoTreatmentOrderInfo(orderInfo);
        EventBusUtils.postEventBus(event);
    }

    /** An SDK answer whose failure means the call is gone. */
    private abstract class CallCallback<T> implements RequestCallback<T> {
        @Override
        public void onFailed(int code) {
            endWithPrompt();
        }

        @Override
        public void onException(Throwable exception) {
            endWithPrompt();
        }
    }

    /** The call is gone (hung up by the other party, or not placed): say so and close. */
    private void endWithPrompt() {
        // Stops onDestroy from hanging up again.
        ended = true;
        // A reject or hang-up that was waiting for the call to be placed is still posted, so the
        // order records what the user did.
        if (pendingHangUpType != null) {
            postStatus(pendingHangUpType);
        }
        ToastUtil.getInstance(this).makeText(getString(R.string.av_chat_to_end, getString(R.string.av_chat_video)));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving through back without pressing a button still ends the call. A configuration
        // change does not, because the activity is recreated.
        if (!ended && !isChangingConfigurations()) {
            // If accept is still visible, the incoming call was never answered, so closing counts
            // as a reject; otherwise it counts as a hang-up.
            hangUp(acceptView.getVisibility() == View.VISIBLE
                    ? AVChatStatusChangedEvent.TYPE_CALL_REJECT : AVChatStatusChangedEvent.TYPE_CALL_HANG_UP);
        }
        super.onDestroy();
        // Cleared on every destroy, configuration changes included.
        AVChatProfile.getInstance().setAVChatting(false);
    }
}
