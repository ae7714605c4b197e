/*
 * Gives each IM screen a common start: onCreate asks the subclass for its attributes through
 * onInitAttribute, then sets the layout and fills the title view. A subclass overrides
 * onInitAttribute instead of calling setContentView itself.
 */
package com.garbenor.core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garbenor.library.R;

/**
 * Base screen of the IM library: a subclass describes its layout and title in onInitAttribute,
 * and onCreate applies them.
 */
public class BaseActivity extends Activity {

    protected TextView mTextViewTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAttribute attribute = new BaseAttribute();
        onInitAttribute(attribute);
        // A layout id of 0, the field's default, leaves the content unset here, and im_title is
        // then looked up in whatever content is already set.
        if (attribute.mActivityLayoutId != 0) {
            setContentView(attribute.mActivityLayoutId);
        }
        mTextViewTitle = (TextView) findViewById(R.id.im_title);
        if (mTextViewTitle != null && attribute.mTitleText != null) {
            mTextViewTitle.setText(attribute.mTitleText);
        }
    }

    protected void onInitAttribute(BaseAttribute attribute) {
    }

    public static class BaseAttribute {
        public int mActivityLayoutId;
        public String mTitleText;
    }
}
