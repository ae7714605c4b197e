/*
 * Fetches the file of a received file message. requestDownload sets the message's downloading flag
 * and GETs the url of its JSON content into a file under the app's "chat" folder. The HTTP
 * callbacks then read that flag, and stopDownload clears it, so a stopped download is not
 * recorded. Each outcome ends with a NotifyChatActivityEvent.
 */
package com.garbenor.im.messageprocessor;

import com.alibaba.fastjson.JSON;
import com.example.xbcxim_demo.app.DemoIMMessage;
import com.garbenor.event.NotifyChatActivityEvent;
import com.garbenor.im.XMessage;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioRestClientUtil;

import java.io.File;

import cz.msebera.android.httpclient.Header;
import de.greenrobot.event.EventBus;

/**
 * Downloads the files of received file messages: the file at the url of the message's content is
 * fetched into the app's "chat" files folder (one folder per message); then the message carries its
 * path and size, and the open chat redraws it.
 */
public class FileMessageDownloadProcessor {

    private static final FileMessageDownloadProcessor sInstance = new FileMessageDownloadProcessor();

    public static FileMessageDownloadProcessor getInstance() {
        return sInstance;
    }

    public void requestDownload(XMessage m, boolean retry) {
        // The message must be a DemoIMMessage; any other XMessage makes this cast throw
        // ClassCastException.
        final DemoIMMessage message = (DemoIMMessage) m;
        message.setFileDownloading(true);
        // The path is <chat files dir>/<message id>/<display name>, so two messages whose files
        // share a name still land in different folders.
        File file = new File(BaseApplication.getInstance().getExternalFilesDir("chat"), m.getId() + "/" + message.getDisplayName());
        new EvtarioRestClientUtil(BaseApplication.getInstance()).get(JSON.parseObject(m.getContent()).getString("url"), null,
                new FileAsyncHttpResponseHandler(file) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File response) {
                        // A download stopped with stopDownload has cleared the flag. Its result is
                        // then neither set on the message nor saved, but the chat is still told to
                        // redraw.
                        if (message.isFileDownloading()) {
                            message.setExtObj(response.getPath());
                            message.setFileSize(response.length());
                            message.updateDB();
                        }
                        message.setFileDownloading(false);
                        EventBus.getDefault().post(new NotifyChatActivityEvent());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
                        Logger.e("FileMessageDownloadProcessor", "message " + message.getId() + " not downloaded: " + throwable);
                        message.setFileDownloading(false);
                        EventBus.getDefault().post(new NotifyChatActivityEvent());
                    }
                });
    }

    public void stopDownload(XMessage m, boolean deleteFile) {
        if (m instanceof DemoIMMessage) {
            ((DemoIMMessage) m).setFileDownloading(false);
        }
    }
}
