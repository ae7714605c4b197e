/*
 * Stand-in for android.arch.lifecycle (Android Architecture Components), which no registry serves:
 * only the members that the support library 28 bytecode calls. Not the original code.
 */
package android.arch.lifecycle;

import android.app.Activity;

/** The support library's activities report their own lifecycle events; nothing to inject here. */
public class ReportFragment {
    public static void injectIfNeededIn(Activity activity) {
    }
}
