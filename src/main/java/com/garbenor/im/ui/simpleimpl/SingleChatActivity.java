package com.garbenor.im.ui.simpleimpl;

import android.app.Activity;
import android.content.Intent;

import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;

/**
 * One-to-one chat screen (shell: shows the peer's name; the chat itself comes with the IM
 * feature).
 */
public class SingleChatActivity extends BaseActivity {

    protected String mId;
    protected String mName;

    public static void launch(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, SingleChatActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        mId = getIntent().getStringExtra("id");
        mName = getIntent().getStringExtra("name");
        attribute.mActivityLayoutId = R.layout.im_activity_shell;
        attribute.mTitleText = mName;
    }
}
