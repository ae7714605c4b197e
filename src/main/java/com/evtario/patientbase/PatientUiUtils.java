/*
 * Starts patient screens. The web view screen is started by class with a title and a url. The
 * article list screen is started through an action limited to this app's package.
 */
package com.evtario.patientbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Navigation helpers shared by the patient screens.
 */
public class PatientUiUtils {

    /**
     * Action of the article list screen (extras "title", "id_path").
     */
    public static final String ACTION_ARTICLE_LIST = "taogu.intent.article_list";

    public static void gotoWebViewActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // A null or empty title is left out, so the web screen receives no "title" extra at all.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void gotoArticleListActivity(Context context, String title, String idPath) {
        Intent intent = new Intent(ACTION_ARTICLE_LIST);
        // Setting the package keeps the action from resolving to an activity in another app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("title", title);
        intent.putExtra("id_path", idPath);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, because there is no current task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
