package com.example.xbcxim_demo.activity;

import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks files to send into the chat named in DemoSelectResourceManager (shell: shows its title; the screen itself comes with a later feature).
 */
public class SelectFileActivity extends BaseActivity {

    public static void lunch(Activity activity) {
        activity.startActivity(new Intent(activity, SelectFileActivity.class));
    }

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.im_activity_shell;
        attribute.mTitleText = getString(R.string.chat_select_file_title);
    }
}
