package com.example.xbcxim_demo.activity;

import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;

/**
 * Picks the location to send; answers RESULT_OK with "lng", "lat" (double) and "location" (shell: shows its title; the screen itself comes with a later feature).
 */
public class GetMyLocationMapActivity extends BaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.im_activity_shell;
        attribute.mTitleText = getString(R.string.chat_location_title);
    }
}
