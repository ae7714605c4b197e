package com.health.im.conversation;

import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;

/**
 * Shows a sent medal ("medal_detail_content", "medal_sender_id", "medal_sender_name") (shell: shows its title; the screen itself comes with a later feature).
 */
public class MedalDetailActivity extends BaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.im_activity_shell;
        attribute.mTitleText = getString(R.string.chat_medal_detail_title);
    }
}
