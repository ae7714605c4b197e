// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): only the members this app calls; not the original code.
package com.netease.nim.uikit.common.ui.drop;

/**
 * Drag-to-clear of unread badges; destroy ends any drag in progress.
 */
public class DropManager {

    private static final DropManager INSTANCE = new DropManager();

    private Object currentTarget;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
        currentTarget = null;
    }
}
