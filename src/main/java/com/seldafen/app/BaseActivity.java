package com.seldafen.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Utils;
import com.seldafen.widget.SystemTitle;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: binds views with ButterKnife once the content is set, receives
 * EventBus events on the main thread while alive, sets up the SystemTitle bar and shows a
 * loading overlay.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Extra carrying the title of the screen that opened this one; see encodeSystemTitle.
     */
    private static final String EXTRA_SYSTEM_TITLE = "system_title_from";

    protected Context mContext;

    /**
     * Click listener of the title bar's back button; runs backEvent().
     */
    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backEvent();
        }
    };

    private View mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered in onCreate and unregistered in onDestroy. Because onEventMainThread(Object)
        // is declared here, every subclass has a handler method, and every posted event reaches
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the teardown, so no event arrives during it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so the views are bound once they exist and rebound if
        // the content is replaced.
        ButterKnife.bind(this);
    }

    /**
     * Receives every event posted on the EventBus while this screen is alive. Subclasses
     * override it and pass on the events they do not handle.
     */
    public void onEventMainThread(Object event) {
    }

    public void postEventBus(Object event) {
        EventBusUtils.postEventBus(event);
    }

    /**
     * What the title bar's back button does; closes the screen.
     */
    protected void backEvent() {
        finish();
    }

    public boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable(this);
    }

    /**
     * Puts the title of the calling screen into the intent, so the opened screen can show it when
     * it is given no title of its own.
     */
    public static Intent encodeSystemTitle(Activity activity, Intent intent) {
        CharSequence title = activity.getTitle();
        // A null title is passed on as "".
        intent.putExtra(EXTRA_SYSTEM_TITLE, title == null ? "" : title.toString());
        return intent;
    }

    /**
     * Sets up the layout's SystemTitle (id system_title): the title text, or the title passed by
     * encodeSystemTitle when it is empty, and a back button with the given listener.
     */
    public void decodeSystemTitle(String title, View.OnClickListener backListener) {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        if (systemTitle == null) {
            return;
        }
        // An explicit title wins; the passed one is only a fallback.
        if (TextUtils.isEmpty(title) && getIntent() != null) {
            title = getIntent().getStringExtra(EXTRA_SYSTEM_TITLE);
        }
        // The extra may be missing, which leaves the title empty.
        systemTitle.setTitle(title == null ? "" : title);
        systemTitle.setLeftBtn(R.drawable.system_title_back, backListener);
    }

    public void decodeSystemTitle(int titleResId, View.OnClickListener backListener) {
        decodeSystemTitle(getString(titleResId), backListener);
    }

    /**
     * Covers the screen with a progress overlay that takes all touches, until
     * dismissLoadingView.
     */
    public void showLoadingView() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (mLoadingView == null) {
            // Inflated once, with content as the parent for layout params only, and reused
            // afterwards.
            mLoadingView = LayoutInflater.from(this).inflate(R.layout.loading_view, content, false);
        }
        // A second show while attached does not add the view twice, since addView rejects a view
        // that already has a parent.
        if (mLoadingView.getParent() == null) {
            content.addView(mLoadingView);
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void dismissLoadingView() {
        // Removed rather than hidden, so the next show adds it again on top.
        if (mLoadingView != null && mLoadingView.getParent() != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
    }
}
