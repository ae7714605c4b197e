package com.evtario.patientbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.event.LogoutEvent;
import com.seldafen.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import de.greenrobot.event.EventBus;

/**
 * Base of the patient screens: title-bar helpers, prompts, navigation with a Bundle and logout.
 * Views are bound with ButterKnife by BaseActivity as soon as the content is set.
 */
public class PatientBaseActivity extends AppBaseActivity {

    /**
     * Shows a right-hand text button on the title bar.
     */
    public void overrideTitleActionBtn(int textResId, View.OnClickListener listener) {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        // Screens without the system title bar skip this silently.
        if (systemTitle != null) {
            systemTitle.setRightBtn(getString(textResId), listener);
        }
    }

    /**
     * Whether the title bar shows the "no network" prompt.
     */
    public void setShowTitlePrompt(boolean showPrompt) {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        // Same as above: this does nothing when the layout has no system title bar.
        if (systemTitle != null) {
            systemTitle.setShowPrompt(showPrompt);
        }
    }

    /**
     * Shows the loading overlay with the given message.
     */
    public void showLoadingView(String msg) {
        // Shows the base overlay first so its view exists. The message goes into the first
        // TextView inside the content's last child, which is taken to be that overlay.
        showLoadingView();
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // Does nothing when the content has no children or the overlay has no TextView.
        if (content != null && content.getChildCount() > 0) {
            TextView msgView = findTextView(content.getChildAt(content.getChildCount() - 1));
            if (msgView != null) {
                msgView.setText(msg);
            }
        }
    }

    /**
     * Depth-first search that returns the first TextView found, or null.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void showMsg(int msgResId) {
        ToastUtil.getInstance(this).makeText(msgResId);
    }

    public void postBusEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void startActivityBase(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResultBase(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Ends the session: clears the account's red-point counts, the stored uid and token, and tells the signed-in
     * services.
     */
    public void doLogoutSession() {
        // Uid and token are set to empty strings, not removed.
        AppSharedPreferencesHelper.clearRedPointCount();
        AppSharedPreferencesHelper.setCurrentUid("");
        AppSharedPreferencesHelper.setCurrentUserToken("");
        // Posted last, after the stored session is cleared, so subscribers already see the
        // logged-out state.
        EventBus.getDefault().post(new LogoutEvent());
    }
}
