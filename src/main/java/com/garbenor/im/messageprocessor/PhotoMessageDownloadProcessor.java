package com.garbenor.im.messageprocessor;

import com.example.xbcxim_demo.app.DemoIMMessage;
import com.garbenor.im.XMessage;
import com.seldafen.util.Logger;

/**
 * Downloads the photos of received messages. There is no XBCX file server in this program, so
 * nothing can be fetched: a request only logs that the file stays missing.
 */
public class PhotoMessageDownloadProcessor {

    private static final PhotoMessageDownloadProcessor sInstance = new PhotoMessageDownloadProcessor();

    public static PhotoMessageDownloadProcessor getInstance() {
        return sInstance;
    }

    /**
     * Nothing is fetched and retry is ignored. A DemoIMMessage is marked as not downloading so it
     * doesn't stay shown in progress; other messages are left unchanged.
     */
    public void requestDownload(XMessage m, boolean retry) {
        Logger.d("PhotoMessageDownloadProcessor", "no file server, message " + m.getId() + " not downloaded");
        if (m instanceof DemoIMMessage) {
            ((DemoIMMessage) m).setFileDownloading(false);
        }
    }
}
