package com.health.im.conversation;

import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;

/**
 * Sends a medal to the doctor named in "doctor_name"; answers RESULT_OK with "send_medal_content" (shell: shows its title; the screen itself comes with a later feature).
 */
public class SendMedalActivity extends BaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.im_activity_shell;
        attribute.mTitleText = getString(R.string.chat_send_medal_title);
    }
}
