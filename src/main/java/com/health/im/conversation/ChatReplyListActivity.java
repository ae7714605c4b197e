/*
 * Keeps the user's quick replies in step with the server. Every add, edit or delete is sent with a
 * ReloadListener, whose success reloads the whole list. loadReplies replaces mReplies with the
 * server's JSON array and refills the adapter with each entry's content in the same order. Because
 * of this a list position indexes both the adapter and mReplies, and the long-press handler relies
 * on that to find the reply_id.
 */
package com.health.im.conversation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * The user's quick replies (server funcs quickReplyList / Add / Update / Delete). A tapped one goes
 * back to the chat: RESULT_OK with "quick_reply"; a long-pressed one can be changed or deleted.
 */
public class ChatReplyListActivity extends BaseActivity {

    /**
     * One request helper, shared by the list, add, update and delete calls.
     */
    private EvtarioHttpRequestUtil mRequest;
    /**
     * Replaced, never appended to, on each load; its order matches mAdapter's item for item.
     */
    private JSONArray mReplies = new JSONArray();
    private ArrayAdapter<String> mAdapter;
    /**
     * Text box for a new reply.
     */
    private EditText mEditText;

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.chat_reply_list;
        attribute.mTitleText = getString(R.string.chat_quick_reply_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = new EvtarioHttpRequestUtil(this);
        mEditText = (EditText) findViewById(R.id.chat_reply_edit);
        findViewById(R.id.chat_reply_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's text is sent as it stands, and the box is cleared as soon as the
                // request goes out, not when it succeeds.
                mRequest.doQuickReplyAdd(mEditText.getText().toString(), token(), new ReloadListener());
                mEditText.setText("");
            }
        });
        ListView list = (ListView) findViewById(R.id.chat_reply_list);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped reply's text goes back to the caller under "quick_reply".
                setResult(RESULT_OK, new Intent().putExtra("quick_reply", mAdapter.getItem(position)));
                finish();
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The reply_id comes from the JSON entry at the same position as the tapped text.
                editReply(mReplies.getJSONObject(position).getLongValue("reply_id"), mAdapter.getItem(position));
                // Returning true consumes the long press, so the tap handler above does not also
                // fire.
                return true;
            }
        });
        loadReplies();
    }

    /**
     * The token is read on every request, so calls always use the current user's token.
     */
    private static String token() {
        return AppSharedPreferencesHelper.getCurrentUserToken();
    }

    /** A dialog with the reply's text: save changes it, delete removes it. */
    private void editReply(final long replyId, String content) {
        // The dialog opens with the reply's current text, ready to edit.
        final EditText edit = new EditText(this);
        edit.setText(content);
        new AlertDialog.Builder(this).setView(edit)
                .setPositiveButton(R.string.chat_quick_reply_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Update sends the edited text together with the reply's id.
                        mRequest.doQuickReplyUpdate(edit.getText().toString(), replyId, token(), new ReloadListener());
                    }
                })
                .setNegativeButton(R.string.chat_quick_reply_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Delete sends the id as a string, e.g. 42 becomes "42".
                        mRequest.doQuickReplyDelete(String.valueOf(replyId), token(), new ReloadListener());
                    }
                })
                .show();
    }

    private void loadReplies() {
        // onSuccess is overridden so that a finished load fills the list instead of loading again;
        // failures still show their toast through ReloadListener.
        mRequest.doQuickReplyList(token(), new ReloadListener() {
            @Override
            public void onSuccess(String result) {
                // The response is expected to have the form
                // {"data":{"list":[{"reply_id":..,"content":..}]}}.
                mReplies = JSON.parseObject(result).getJSONObject("data").getJSONArray("list");
                // Old items are cleared first, so a reload never shows duplicates.
                mAdapter.clear();
                for (int i = 0; i < mReplies.size(); i++) {
                    mAdapter.add(mReplies.getJSONObject(i).getString("content"));
                }
            }
        });
    }

    /** After a change the list is read again from the server; a failure shows its message. */
    private class ReloadListener extends HttpRequestListener {
        @Override
        public void onSuccess(String result) {
            // Any change is followed by a fresh read of the whole list.
            loadReplies();
        }

        @Override
        public boolean onFailure(int errorCode, String msg) {
            ToastUtil.getInstance(ChatReplyListActivity.this).makeText(msg);
            return true;
        }
    }
}
