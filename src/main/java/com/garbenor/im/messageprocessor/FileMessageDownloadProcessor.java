package com.garbenor.im.messageprocessor;

import com.example.xbcxim_demo.app.DemoIMMessage;
import com.garbenor.im.XMessage;
import com.seldafen.util.Logger;

/**
 * Downloads the files of received file messages. There is no XBCX file server in this program, so
 * nothing can be fetched: a request only logs that the file stays missing.
 */
public class FileMessageDownloadProcessor {

    private static final FileMessageDownloadProcessor sInstance = new FileMessageDownloadProcessor();

    public static FileMessageDownloadProcessor getInstance() {
        return sInstance;
    }

    public void requestDownload(XMessage m, boolean retry) {
        Logger.d("FileMessageDownloadProcessor", "no file server, message " + m.getId() + " not downloaded");
        if (m instanceof DemoIMMessage) {
            ((DemoIMMessage) m).setFileDownloading(false);
        }
    }

    public void stopDownload(XMessage m, boolean deleteFile) {
        if (m instanceof DemoIMMessage) {
            ((DemoIMMessage) m).setFileDownloading(false);
        }
    }
}
