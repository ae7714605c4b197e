/*
 * Shows the same type 13 reminder card as its parent for messages sent by the current user; only
 * the acceptance test differs from the left-side provider.
 */
package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

public class RemindLinkViewRightProvider extends RemindLinkViewLeftProvider {

    public RemindLinkViewRightProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // The mirror of the parent's test: the same type, but the message must be the user's own.
        return message.getType() == 13 && message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder abstractHolder, XMessage m) {
        // Delegates unchanged, so parsing and row building are exactly as in the parent.
        super.onUpdateView(abstractHolder, m);
    }
}
