/*
 * Runs a chat screen: it reads the chat id and name from the launching intent and loads that
 * chat's stored messages into a MessageAdapter, whose rows are drawn by registered providers.
 * Messages then join the list as they are received over EventBus or typed into the ChatEditView.
 * Before each message is listed, checkOrCreateTimeMessage may put a time line ahead of it,
 * comparing it with the last listed item. Sending builds a message through
 * IMGlobalSetting.msgFactory, fills it with this chat's data, lists it, passes it to
 * IMKernel.sendMessage and redraws. Send plugins from the input bar route to protected hooks that
 * do nothing here, so subclasses give them behavior.
 */
package com.garbenor.im.ui;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.event.OnReceiveMesageEvent;
import com.garbenor.im.IMKernel;
import com.garbenor.im.MessageDB;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.messageviewprovider.PrescribeRemindLinkViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.PrescribeRemindLinkViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.RemindLinkViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.RemindLinkViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.TextViewProvider;
import com.garbenor.im.ui.messageviewprovider.TimeViewProvider;
import com.garbenor.library.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Base chat screen of the IM library: the chat's messages (kept in MessageDB) in a list, the input
 * bar and its send plugins.
 * <p>
 * Sending stores the message in the local database, marks it sent when a session token is
 * stored and hands it to the messaging server (IMKernel.sendMessage).
 */
public class BaseChatActivity extends BaseActivity implements EventManager.OnEventListener,
        IMMessageViewProvider.OnViewClickListener, ChatEditView.OnEditListener {

    /** Messages further apart than this get a time line between them. */
    private static final long TIME_MESSAGE_INTERVAL = 5 * 60 * 1000;
    /**
     * Request code that ties the system file picker's result back to onFileChooseResult in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_FILE = 20101;
    /**
     * Context menu item ids; onContextItemSelected tells copy from forward by these.
     */
    private static final int MENU_COPY = 1;
    private static final int MENU_FORWARD = 2;

    /**
     * The peer's id from the intent's "id" extra; it also keys the saved draft and filters
     * incoming messages.
     */
    protected String mId;
    protected String mName;
    protected ChatEditView mEditView;
    protected ListView mListView;
    protected MessageAdapter mMessageAdapter;
    protected ToastManager mToastManager;
    protected EventManager mEventManager;

    /**
     * Title bar container that addImageButtonInTitleRight fills.
     */
    private ViewGroup mTitleRightView;
    private View mLoadingView;
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The long-pressed message, kept from onCreateContextMenu until onContextItemSelected acts on
     * it.
     */
    private XMessage mContextMenuMessage;

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        // Read here, before onCreate, because mName becomes the title text below.
        mId = getIntent().getStringExtra("id");
        mName = getIntent().getStringExtra("name");
        attribute.mActivityLayoutId = R.layout.activity_chat_xbcx;
        attribute.mTitleText = mName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToastManager = new ToastManager(this);
        mEventManager = EventManager.getInstance();
        // Lets eventRunEnd hear DB_SaveMessage completions; onDestroy removes the listener again.
        mEventManager.addEventListener(this);
        mTitleRightView = (ViewGroup) findViewById(R.id.im_title_right);
        mLoadingView = findViewById(R.id.chat_loading);
        mEditView = (ChatEditView) findViewById(R.id.chat_edit_view);
        mEditView.setOnEditListener(this);
        // the text left unsent when the chat was last closed
        mEditView.appendText(BaseApplication.getInstance().getMessageDraft(mId));
        mListView = (ListView) findViewById(R.id.chat_list);
        mMessageAdapter = new MessageAdapter();
        // Providers go in before setAdapter because the list reads getViewTypeCount, which counts
        // the providers, when the adapter is set.
        onAddMessageViewProviders(mMessageAdapter);
        mListView.setAdapter(mMessageAdapter);
        registerForContextMenu(mListView);
        loadMessages();
        // Registered after the list and its providers are ready, so onEventMainThread always has
        // an adapter to add to.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The input's current text is stored under mId, and onCreate puts it back the next time
        // this chat opens.
        BaseApplication.getInstance().saveMessageDraft(mId, mEditView.getText());
        EventBus.getDefault().unregister(this);
        mEventManager.removeEventListener(this);
        dismissProgressDialog();
    }

    /**
     * Registers the message view providers, most specific first; the text provider last takes the
     * rest.
     */
    protected void onAddMessageViewProviders(MessageAdapter adapter) {
        // Each provider's position here becomes its view type number in MessageAdapter, and the
        // first one that accepts a message draws it, so reordering or overriding this changes
        // which provider wins.
        adapter.addProvider(new TimeViewProvider(this));
        adapter.addProvider(new RemindLinkViewLeftProvider(this));
        adapter.addProvider(new RemindLinkViewRightProvider(this));
        adapter.addProvider(new PrescribeRemindLinkViewLeftProvider(this));
        adapter.addProvider(new PrescribeRemindLinkViewRightProvider(this));
        adapter.addProvider(new TextViewProvider(this));
    }

    private void loadMessages() {
        // Messages are listed in the order MessageDB returns them; each is compared with the item
        // listed just before it, so time lines appear only between messages five minutes or more
        // apart.
        List<XMessage> messages = MessageDB.getInstance(this).readMessages(mId);
        for (XMessage m : messages) {
            XMessage timeMessage = checkOrCreateTimeMessage(m);
            if (timeMessage != null) {
                mMessageAdapter.addItem(timeMessage);
            }
            mMessageAdapter.addItem(m);
        }
    }

    protected void setName(android.widget.TextView textView, String id, String name) {
        // Falls back to the id when the name is null or empty.
        textView.setText(TextUtils.isEmpty(name) ? id : name);
    }

    protected boolean isGroupChat() {
        return false;
    }

    /**
     * Where this chat's messages come from: 1 single chat, 2 group chat.
     */
    protected int getFromType() {
        return 1;
    }

    protected String getContextMenuTitle(XMessage message) {
        return mName;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast holds for the ListView registered in onCreate, whose long-press info is an
        // AdapterContextMenuInfo.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        mContextMenuMessage = mMessageAdapter.getItem(position);
        // Time lines get no header and no items, so their menu stays empty.
        if (mContextMenuMessage.getType() != XMessage.TYPE_TIME) {
            menu.setHeaderTitle(getContextMenuTitle(mContextMenuMessage));
            menu.add(0, MENU_COPY, 0, R.string.chat_menu_copy);
            // Forward is offered only when the message does not forbid it.
            if (!mContextMenuMessage.isForbidForward()) {
                menu.add(0, MENU_FORWARD, 0, R.string.chat_menu_forward);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_COPY && mContextMenuMessage != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the message's content string as plain text labelled "message".
            cm.setPrimaryClip(ClipData.newPlainText("message", mContextMenuMessage.getContent()));
            return true;
        }
        if (item.getItemId() == MENU_FORWARD && mContextMenuMessage != null) {
            // Only the message id is passed on; choosing the recipients happens in the
            // application.
            BaseApplication.getInstance().gotoResendSelectPeople(this, mContextMenuMessage.getId());
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void eventRunEnd(Event event) {
        // When a message save finishes, the list is redrawn so changed fields show; other event
        // codes are ignored.
        if (event.getEventCode() == EventCode.DB_SaveMessage) {
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewClicked(XMessage message, int viewId) {
        // Clicks on message views are only logged here.
        Logger.d("BaseChatActivity", "message " + message.getId() + " clicked, view " + viewId);
    }

    /**
     * EventBus: messages received for this chat join the list.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof OnReceiveMesageEvent) {
            XMessage m = ((OnReceiveMesageEvent) event).mXMessage;
            // Messages for other chats are dropped; this chat's go through the same time-line
            // check as loaded ones.
            if (TextUtils.equals(mId, m.getChatId())) {
                XMessage timeMessage = checkOrCreateTimeMessage(m);
                if (timeMessage != null) {
                    mMessageAdapter.addItem(timeMessage);
                }
                mMessageAdapter.addItem(m);
            }
        }
    }

    // ----- title bar and progress -----

    protected void addImageButtonInTitleRight(int resId) {
        ImageView button = new ImageView(this);
        button.setImageResource(resId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button added here calls the same hook with the clicked view, so an
                // override tells buttons apart by that view.
                onTitleRightButtonClicked(v);
            }
        });
        mTitleRightView.addView(button);
    }

    protected void onTitleRightButtonClicked(View v) {
    }

    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.chat_progress));
        }
        mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden, which lets
        // onDestroy call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    protected void dismissLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    // ----- sending -----

    @Override
    public void onSendText(String text) {
        // The text arrives as typed, surrounding spaces included, since ChatEditView only trims to
        // test for emptiness.
        onSendMessage(text, XMessage.TYPE_TEXT);
    }

    protected void appendEditViewText(String text) {
        mEditView.appendText(text);
    }

    /**
     * Makes a message of the type with the content, lists it and sends it.
     */
    protected void onSendMessage(String content, int type) {
        // The message is listed by onNewMessageEdited before its content is set; the list holds
        // this same object, so the content shows when saveAndSendMessage redraws.
        XMessage m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), type);
        onNewMessageEdited(m, true);
        m.setContent(content);
        saveAndSendMessage(m);
    }

    protected void sendLocation(double lng, double lat, String location) {
        // The content is a JSON object with keys lng, lat and location, sent as a message of type
        // 6.
        JSONObject body = new JSONObject();
        body.put("lng", lng);
        body.put("lat", lat);
        body.put("location", location);
        onSendMessage(body.toJSONString(), 6);
    }

    /**
     * Fills a new own message with this chat's data; with addToList it is added to the list, after
     * a time line if one is due.
     */
    protected void onNewMessageEdited(XMessage m, boolean addToList) {
        m.setChatId(mId);
        m.setFromType(getFromType());
        m.setFromSelf(true);
        // In a group chat the user id is the local user; in a single chat it is the peer's id mId.
        m.setUserId(isGroupChat() ? IMKernel.getLocalUser() : mId);
        m.setUserName(AppSharedPreferencesHelper.getCurrentUserName());
        if (addToList) {
            // Keeps the list scrolled to the bottom as the new items are added.
            mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            // Checked before m is added, so the comparison is with the item listed before it, not
            // with m itself.
            XMessage timeMessage = checkOrCreateTimeMessage(m);
            if (timeMessage != null) {
                mMessageAdapter.addItem(timeMessage);
            }
            mMessageAdapter.addItem(m);
        }
    }

    /**
     * Stores the message, marks it sent when a session token is stored and hands it to the
     * messaging server.
     */
    protected void saveAndSendMessage(XMessage m) {
        // Only IMKernel.sendMessage is called here; the redraw then shows the row's current send
        // state.
        IMKernel.sendMessage(m);
        redrawMessage(m);
    }

    protected void redrawMessage(XMessage m) {
        // The argument is not used; the whole list is redrawn.
        mMessageAdapter.notifyDataSetChanged();
    }

    /**
     * A time line for the message when the list is empty or its last message is older than five
     * minutes; otherwise null.
     */
    protected XMessage checkOrCreateTimeMessage(XMessage m) {
        int count = mMessageAdapter.getCount();
        // Example: the last listed item was sent at 1,000,000 ms; a message at 1,200,000 gives
        // 200,000 < 300,000, so no line; one at 1,400,000 gives 400,000, so a line is made. A
        // message older than the last item gives a negative difference, so it gets no line either.
        if (count > 0 && m.getSendTime() - mMessageAdapter.getItem(count - 1).getSendTime() < TIME_MESSAGE_INTERVAL) {
            return null;
        }
        XMessage time = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), XMessage.TYPE_TIME);
        time.setChatId(mId);
        // The time line takes the message's send time, so the next message is measured from this
        // same moment.
        time.setSendTime(m.getSendTime());
        return time;
    }

    // ----- send plugins -----

    @Override
    public void onSendPlugin(SendPlugin sp) {
        // Send types with no case here, SENDTYPE_PRESCRIPTION among them, fall to default and are
        // only logged.
        switch (sp.getSendType()) {
            case SendPlugin.SENDTYPE_LOCATION:
                onSendLocation();
                break;
            case SendPlugin.SENDTYPE_FILE:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type may be picked, but only openable content; the choice returns
                // through onActivityResult.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
                break;
            case SendPlugin.SENDTYPE_QUICK_REPLY:
                startQuickReplayActivity();
                break;
            case SendPlugin.SENDTYPE_MEDAL:
                // canSendMedal is true unless a subclass says otherwise, so by default the medal
                // page is started.
                if (canSendMedal()) {
                    startSendMedalActivity();
                } else {
                    promptCanNotSendMedal();
                }
                break;
            case SendPlugin.SENDTYPE_REPORT:
                startSendReportActivity();
                break;
            case SendPlugin.SENDTYPE_VIDEO_CHAT:
                onVideoChatViewClicked();
                break;
            default:
                Logger.d("BaseChatActivity", "send plugin " + sp.getSendType() + " not handled");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick that carries data reaches onFileChooseResult; cancelled picks and
        // other request codes go to the superclass.
        if (requestCode == REQUEST_CODE_CHOOSE_FILE && resultCode == RESULT_OK && data != null) {
            onFileChooseResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This hook and the ones below do nothing here; subclasses override those their chat supports.
     */
    protected void onSendLocation() {
    }

    protected void onFileChooseResult(Intent data) {
    }

    protected void startQuickReplayActivity() {
    }

    protected void startSendMedalActivity() {
    }

    protected void startSendReportActivity() {
    }

    protected boolean canSendMedal() {
        return true;
    }

    protected void promptCanNotSendMedal() {
    }

    protected void onVideoChatViewClicked() {
    }
}
