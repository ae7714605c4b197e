// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): only the members this app calls; not the original code.
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {

    /**
     * Longest edge of a picture thumbnail in a chat: about half the screen width.
     */
    public static int getImageMaxEdge() {
        return (int) (0.515 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }
}
