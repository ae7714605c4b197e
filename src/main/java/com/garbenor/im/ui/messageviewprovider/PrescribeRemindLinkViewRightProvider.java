/*
 * Shows the same prescription reminder card as its parent, on the right side, for messages of type
 * 23 sent by the current user; only the acceptance test differs, and layout and binding are
 * inherited unchanged.
 */
package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

public class PrescribeRemindLinkViewRightProvider extends PrescribeRemindLinkViewLeftProvider {

    public PrescribeRemindLinkViewRightProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    // 处理自己发出的类型为23的消息卡片
    @Override
    public boolean acceptHandle(XMessage message) {
        // This is a numeric type test, whereas the parent checks isPrescribeRemindLink and
        // excludes own messages.
        return message.getType() == 23 && message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder abstractHolder, XMessage m) {
        // Delegates unchanged, so the parent's V1-type check still decides whether anything is
        // drawn.
        super.onUpdateView(abstractHolder, m);
    }
}
