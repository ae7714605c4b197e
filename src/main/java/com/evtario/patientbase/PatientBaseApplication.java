/*
 * Abstract IM application base that connects chat events, message receipts, drafts and
 * group-member counts to local stores and the EventBus. onCreate obtains the ChatListenerManager,
 * lets the subclass set listener status, then clears receipt timing. When EventBus delivers them,
 * sent messages and incoming messages with fromType 1 go to the manager. A receipt event is
 * handled on a new thread after a 500 ms pause: its message is removed from the shared
 * pending-receipt map, and its send state is stored. Draft and group-count writes update first,
 * insert when no row matched, and then post refresh events.
 */
package com.evtario.patientbase;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.evtario.appbase.event.RefreshGroupTitleCountEvent;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.db.MessageDraftDB;
import com.evtario.patientbase.db.XBGroupExtInfoDB;
import com.evtario.patientbase.util.BasePatientUtil;
import com.garbenor.event.MessageReceiptReceiveEvent;
import com.garbenor.event.OnReceiveMesageEvent;
import com.garbenor.event.OnSendMesageEvent;
import com.garbenor.event.RefreshMessageDraftEvent;
import com.garbenor.event.RefreshReceiptMessageEvent;
import com.garbenor.im.IMSystem;
import com.garbenor.im.XMessage;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import de.greenrobot.event.EventBus;

public abstract class PatientBaseApplication extends IMApplication{

    /**
     * Assigned in onCreate; the event handler null-checks it before each use.
     */
    protected ChatListenerManager mChatListenerManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before setChatListenerStatus so the subclass hook can reach it.
        mChatListenerManager = ChatListenerManager.getInstance(this);
        setChatListenerStatus();
        MessageReceiptUtil.getInstance(this).clearMessageTime();
    }

    protected abstract void setChatListenerStatus();

    /**
     * Declared for Object, so EventBus matches it for any posted event; only the two message types
     * act and all others fall through.
     */
    public void onEventMainThread(Object event){
        if (event instanceof OnSendMesageEvent) {
            // send
            OnSendMesageEvent mEvent = (OnSendMesageEvent) event;
            XMessage xm = mEvent.getMessage();
            if(mChatListenerManager != null){
                mChatListenerManager.handleSendMsg(xm);
            }
        } else if (event instanceof OnReceiveMesageEvent) {
            // receive
            OnReceiveMesageEvent mEvent = (OnReceiveMesageEvent) event;
            XMessage xm = mEvent.mXMessage;
            // Incoming messages whose fromType is not 1 are ignored.
            if(mChatListenerManager != null && xm.getFromType() == 1){
                mChatListenerManager.handleReceiveMsg(xm);
            }
        }
    }

    @Override
    public boolean isMyServerLogined() {
        // Counts as logged in when the login stored for the current uid has not expired.
        return !BasePatientUtil.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid());
    }

    public abstract void gotoLogin(Bundle bundle);

    /**
     * 已收到消息回执包的处理
     */
    public void onEventMainThread(final MessageReceiptReceiveEvent event){
        // Work moves off the main thread and starts 500 ms later; an interrupt is only logged and
        // refresh still runs.
        new Thread(){
            @Override
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    Log.e(TAG, "onEventMainThread with exception: " + e.getMessage());
                }
                refresh(event);
            }
        }.start();
    }

    private void refresh(MessageReceiptReceiveEvent event) {
        String receivedMsgPacketId = event.messagePacketId;
        // The map is static and shared; an unknown packet id, including one already handled, makes
        // this method do nothing.
        XMessage receiveMapMsg = IMSystem.mAllReceiptMessagePacketMap.get(receivedMsgPacketId);
        if (receiveMapMsg != null) {
            String tmpMsgId = receiveMapMsg.getId();
            // An empty id skips the sent-id cleanup, but the receipt is still applied and posted.
            if (!StringUtil.isEmpty(tmpMsgId)) {
                getAllSendMsgIds().remove(tmpMsgId);
            }
            // Removing the entry makes a second receipt for the same packet a no-op.
            IMSystem.mAllReceiptMessagePacketMap.remove(receivedMsgPacketId);
            receiveMapMsg.setSendSuccess(event.isSendSuccessful);
            receiveMapMsg.updateDB();
            EventBus.getDefault().post(new RefreshReceiptMessageEvent(tmpMsgId,event.isSendSuccessful));
        }
    }

    @Override
    public void receiptMessage(String messageId) {
        MessageReceiptUtil util = MessageReceiptUtil.getInstance(this);
        // The message id is handed to MessageReceiptUtil, which keeps it under watch.
        util.addMessageToMonitor(messageId);
    }

    public abstract void gotoPaymentProcessorActivity(Order order);

    /**
     * 保存消息草稿
     */
    @Override
    public void saveMessageDraft(String messageId, String draftContent) {
        // super runs first, before the local database is touched.
        super.saveMessageDraft(messageId, draftContent);
        try{
            // The stored draft is read first so an unchanged or cleared draft can skip the write.
            String saveDraft = MessageDraftDB.getInstance(this).queryMessageDraftWithId(messageId);
            // Empty content means clearing: the row is deleted and a refresh posted only when a
            // draft was stored.
            if (StringUtil.isEmpty(draftContent)) {
                Logger.e("save draft failed, content is null ");
                if (!StringUtil.isEmpty(saveDraft)) {
                    MessageDraftDB.getInstance(this).deleteWithMessageId(messageId);
                    EventBus.getDefault().post(new RefreshMessageDraftEvent());
                }
            } else {
                // Identical text causes no write and no refresh event.
                if (draftContent.equals(saveDraft)) {
                    Logger.i("the draft message is same to last save draft");
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put(MessageDraftDB.Columns.MESSAGE_ID.getName(), messageId);
                    cv.put(MessageDraftDB.Columns.MESSAGE_DRAFT.getName(), draftContent);
                    // Upsert: if update reports no matching row (for example, the message's first
                    // draft), a new row is inserted.
                    int count = MessageDraftDB.getInstance(this).update(messageId, cv);
                    if (count <= 0) {
                        MessageDraftDB.getInstance(this).insert(cv);
                    }
                    EventBus.getDefault().post(new RefreshMessageDraftEvent());
                }
            }
        }catch (Exception ex){
            Logger.e("save mesage draft failed: " + ex.getMessage());
        }
    }

    /**
     * 获取消息草稿
     */
    @Override
    public String getMessageDraft(String messageId) {
        // Stays "" if the query throws.
        String draft = "";
        try{
            draft = MessageDraftDB.getInstance(this).queryMessageDraftWithId(messageId);
        }catch (Exception ex){
            Logger.e("save mesage draft failed: " + ex.getMessage());
        }
        return draft;
    }

    @Override
    public void toWebViewActivity(String title, String url) {
        // The title extra is added only when non-empty; the url is added even if null.
        Intent intent = new Intent(this, WebViewActivity.class);
        if(!TextUtils.isEmpty(title)){
            intent.putExtra("title", title);
        }
        intent.putExtra("url", url);
        // Needed because the activity is started from the Application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void updateGroupMemberCount(String groupXbId, int count) {
        ContentValues cv = new ContentValues();
        cv.put(XBGroupExtInfoDB.Columns.GROUP_XB_ID.getName(), groupXbId);
        cv.put(XBGroupExtInfoDB.Columns.MEMBER_COUNT.getName(), count);
        // Same update-then-insert upsert as drafts; the refresh event is posted on both paths.
        int runCount = XBGroupExtInfoDB.getInstance(this).update(groupXbId, cv);
        if(runCount <= 0){
            XBGroupExtInfoDB.getInstance(this).insert(cv);
        }
        EventBus.getDefault().post(new RefreshGroupTitleCountEvent(groupXbId, count));
    }

    @Override
    public int getGRoupMemberCount(String groupXBId) {
        // Read directly from the database on each call, with no caching.
        return XBGroupExtInfoDB.getInstance(this).queryGroupMemberCount(groupXBId);
    }
}
