/*
 * One-to-one chat screen on top of BaseChatActivity. After the base creation it looks up the three
 * views of the diagnosis bar and then calls initDiagnosisControllerView, which here hides the bar.
 * A subclass overrides that hook to show and fill the bar, and the three fields are already set
 * when the hook runs.
 */
package com.garbenor.im.ui.simpleimpl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbenor.im.ui.ActivityType;
import com.garbenor.im.ui.BaseChatActivity;
import com.garbenor.library.R;

/**
 * One-to-one chat screen; adds the bar that starts and ends a diagnosis service (hidden unless a
 * subclass shows it).
 */
public class SingleChatActivity extends BaseChatActivity {

    /**
     * Root of the diagnosis bar; its visibility decides whether the bar is shown at all.
     */
    protected View diagnosisControllerView;
    protected ImageView diagnosisControllerImageView;
    protected TextView diagnosisControllerTitleView;

    /**
     * Opens the application's single chat screen (IMGlobalSetting.singleChatActivityClass).
     */
    public static void launch(Activity activity, String id, String name) {
        // ActivityType picks the screen class for SingleChat and passes on the chat id and name.
        ActivityType.launchChatActivity(activity, ActivityType.SingleChat, id, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diagnosisControllerView = findViewById(R.id.diagnosisControllerView);
        diagnosisControllerImageView = (ImageView) findViewById(R.id.diagnosisControllerImageView);
        diagnosisControllerTitleView = (TextView) findViewById(R.id.diagnosisControllerTitleView);
        // The hook runs last in onCreate, so overrides can use all three bar fields.
        initDiagnosisControllerView();
    }

    protected void initDiagnosisControllerView() {
        // GONE also takes the bar out of the layout, so it leaves no empty gap.
        diagnosisControllerView.setVisibility(View.GONE);
    }
}
