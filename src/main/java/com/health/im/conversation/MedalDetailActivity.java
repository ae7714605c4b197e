/*
 * Fills the medal detail screen from intent extras. The medal JSON is parsed into MedalInfo, and
 * its name is shown only when an object comes back; otherwise the name view keeps its layout text.
 * The sender line is set in every case.
 */
package com.health.im.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evtario.appbase.bean.MedalInfo;
import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;
import com.seldavio.utils.JSonUtils;

/**
 * Shows a sent medal ("medal_detail_content", the medal as JSON) and who sent it
 * ("medal_sender_name", or "medal_sender_id" when the name is empty).
 */
public class MedalDetailActivity extends BaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.medal_detail;
        attribute.mTitleText = getString(R.string.chat_medal_detail_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MedalInfo medal = JSonUtils.parseObjectWithoutException(getIntent().getStringExtra("medal_detail_content"),
                MedalInfo.class);
        // Without a parsed medal, the name view is left untouched.
        if (medal != null) {
            ((TextView) findViewById(R.id.medal_detail_name)).setText(medal.getMedal_name());
        }
        String sender = getIntent().getStringExtra("medal_sender_name");
        // An empty or missing name falls back to the id; if both extras are missing, null is
        // passed to the format string.
        if (TextUtils.isEmpty(sender)) {
            sender = getIntent().getStringExtra("medal_sender_id");
        }
        ((TextView) findViewById(R.id.medal_detail_sender)).setText(getString(R.string.chat_medal_sender, sender));
    }
}
