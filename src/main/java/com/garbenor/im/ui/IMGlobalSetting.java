package com.garbenor.im.ui;

import com.garbenor.im.IMMessage;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.simpleimpl.SingleChatActivity;

/**
 * Settings the hosting application gives the IM library at start.
 */
public class IMGlobalSetting {

    /** Makes the message objects of the library; the application may put its own. */
    public static XMessageFactory msgFactory = new XMessageFactory() {
        // Makes both the content messages and the time lines of chat screens. Replace it before
        // any chat screen opens, so all listed messages come from one factory.
        @Override
        public XMessage createXMessage(String id, int type) {
            return new IMMessage(id, type);
        }
    };

    /** The one-to-one chat screen that ActivityType opens; the application may put its own. */
    public static Class<? extends SingleChatActivity> singleChatActivityClass = SingleChatActivity.class;

    public interface XMessageFactory {
        XMessage createXMessage(String id, int type);
    }
}
