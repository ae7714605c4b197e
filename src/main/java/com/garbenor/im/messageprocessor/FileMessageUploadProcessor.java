package com.garbenor.im.messageprocessor;

import com.example.xbcxim_demo.app.DemoIMMessage;
import com.garbenor.im.XMessage;

/**
 * Uploads the files of file messages. There is no XBCX file server in this program: a requested
 * upload keeps the file where it is on the device and marks the message sent.
 */
public class FileMessageUploadProcessor {

    private static final FileMessageUploadProcessor sInstance = new FileMessageUploadProcessor();

    public static FileMessageUploadProcessor getInstance() {
        return sInstance;
    }

    public void requestUpload(XMessage m) {
        if (m instanceof DemoIMMessage) {
            ((DemoIMMessage) m).setFileUploading(false);
        }
        m.setSendSuccess(true);
        m.updateDB();
    }

    public void stopUpload(XMessage m) {
        if (m instanceof DemoIMMessage) {
            ((DemoIMMessage) m).setFileUploading(false);
        }
    }
}
