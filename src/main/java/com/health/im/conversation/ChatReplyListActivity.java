package com.health.im.conversation;

import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;

/**
 * Quick reply texts; answers RESULT_OK with "quick_reply" (shell: shows its title; the screen itself comes with a later feature).
 */
public class ChatReplyListActivity extends BaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.im_activity_shell;
        attribute.mTitleText = getString(R.string.chat_quick_reply_title);
    }
}
