/*
 * Test helpers over an activity's view tree. findText searches it depth first for a visible
 * TextView showing exactly the given text and fails with an AssertionError when none does.
 * clickRow climbs from that view to its list row, and confirmDialog clicks the right button of the
 * fragment tagged cancel_vd_appointment.
 */
package com.health.patient.videodiagnosis;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.center.R;

import org.robolectric.shadows.ShadowLooper;

/** Finding views by their text, and the confirm button of the area's CommonDialogFragment. */
final class AppScreensHelper {
    private AppScreensHelper() {
    }

    static View findText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE ends the search in its whole subtree, and the first match in
        // child order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row (RecyclerView child) that shows the text. */
    static void clickRow(Activity activity, String text) {
        View view = findText(activity, text);
        // The row is the ancestor whose parent is the RecyclerView; without such an ancestor the
        // climb reaches a parent that is not a View and the cast fails.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void confirmDialog(Activity activity) {
        // Idling first lets pending fragment transactions commit so the tag lookup finds the
        // dialog; idling after runs work the click posted.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("cancel_vd_appointment");
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();
    }
}
