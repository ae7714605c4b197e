package com.seldavio.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.R;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * The "check for update" action of the about screen. It reads the update state the app last got
 * from the server (need-update flag, latest version and notes) and tells the user. The header view
 * and the environment listener are kept for the screen; this build offers no environment choice.
 */
public class UpdateUtil {

    private final Activity mActivity;
    private final View mHeaderView;
    private final OnEnvChooseListener mOnEnvChooseListener;

    /**
     * Kept so the dialog's own button can dismiss it.
     */
    private Dialog mUpdateDialog;

    public UpdateUtil(Activity activity, View headerView, OnEnvChooseListener listener) {
        mActivity = activity;
        mHeaderView = headerView;
        mOnEnvChooseListener = listener;
    }

    /**
     * Shows the notes of a newer version in a dialog. When the app is up to date it says so, if
     * showPrompt is set.
     */
    public void checkUp(boolean isManual, boolean showPrompt) {
        // Reads only the stored flag; no request is made here.
        if (AppSharedPreferencesHelper.getAppNeedUpdate(mActivity)) {
            // The version and notes come from what was last stored, not from a fresh check.
            String msg = mActivity.getString(R.string.update_new_version,
                    AppSharedPreferencesHelper.getAppVersion(mActivity),
                    AppSharedPreferencesHelper.getUpdateInfo(mActivity));
            mUpdateDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mActivity, msg, null,
                    mActivity.getString(R.string.dialog_i_know), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Assigned when showCommonDialog returns, before any click can arrive.
                            mUpdateDialog.dismiss();
                        }
                    });
        } else if (showPrompt) {
            // Shows the installed version name, not the stored server version.
            ToastUtil.getInstance(mActivity).makeText(mActivity.getString(R.string.update_latest_version,
                    SystemFunction.getVersionName(mActivity)));
        }
    }

    /**
     * Kept for the about screen; nothing in this class calls it.
     */
    public interface OnEnvChooseListener {
        void onEnvChoose();

        void doLogout();
    }
}
