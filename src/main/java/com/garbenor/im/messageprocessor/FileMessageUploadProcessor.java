/*
 * Sends a file message in two steps. requestUpload posts the local file from getFilePath to the
 * backend. When the reply's code is 0, it writes a JSON content of name, size and url and hands
 * the message to IMKernel.sendMessage, which stores it, sends it and posts OnSendMesageEvent. The
 * uploading flag on the message is the state shared by the callbacks and stopUpload.
 */
package com.garbenor.im.messageprocessor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoIMMessage;
import com.garbenor.event.NotifyChatActivityEvent;
import com.garbenor.im.IMKernel;
import com.garbenor.im.XMessage;
import com.loopj.android.http.TextHttpResponseHandler;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioRestClientUtil;

import java.util.Collections;

import cz.msebera.android.httpclient.Header;
import de.greenrobot.event.EventBus;

/**
 * Uploads the files of file messages to the backend's /upload (func "uploadChatFile"). While the file
 * uploads the message is marked uploading; once it is there the message is sent with the file's name,
 * size and url as its content. A failed or stopped upload leaves the message unsent.
 */
public class FileMessageUploadProcessor {

    private static final FileMessageUploadProcessor sInstance = new FileMessageUploadProcessor();

    public static FileMessageUploadProcessor getInstance() {
        return sInstance;
    }

    public void requestUpload(XMessage m) {
        // Only a DemoIMMessage is accepted; the cast throws for any other message.
        final DemoIMMessage message = (DemoIMMessage) m;
        message.setFileUploading(true);
        new EvtarioRestClientUtil(BaseApplication.getInstance()).uploadPictureWithParam(String.valueOf(4), "uploadChatFile",
                Collections.singletonList(message.getFilePath()), "{}", new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // After stopUpload the flag is false, so a late success is dropped here,
                        // with no send and no redraw event.
                        if (!message.isFileUploading()) {
                            return;
                        }
                        message.setFileUploading(false);
                        JSONObject reply = JSON.parseObject(responseString);
                        if (reply.getIntValue("code") == 0) {
                            // true makes the JSONObject keep insertion order, so the content reads
                            // name, size, url. IMKernel.onReceiveMessage reads the name from these
                            // keys, and the download processor reads the url.
                            JSONObject file = new JSONObject(true);
                            file.put("name", message.getDisplayName());
                            // The size is whatever setFileSize last set, or 0 if it was never set.
                            file.put("size", message.getFileSize());
                            file.put("url", reply.getJSONObject("data").getString("url"));
                            message.setContent(file.toJSONString());
                            IMKernel.sendMessage(message);
                        } else {
                            // A non-zero code leaves the message unsent with its uploading flag
                            // cleared, and the chat is told to redraw below either way.
                            Logger.e("FileMessageUploadProcessor", "message " + message.getId() + " not uploaded: " + reply.getString("msg"));
                        }
                        EventBus.getDefault().post(new NotifyChatActivityEvent());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Logger.e("FileMessageUploadProcessor", "message " + message.getId() + " not uploaded: " + throwable);
                        // Clearing the flag after a failure lets the chat show the message as not
                        // uploading on the redraw that follows.
                        message.setFileUploading(false);
                        EventBus.getDefault().post(new NotifyChatActivityEvent());
                    }
                });
    }

    public void stopUpload(XMessage m) {
        if (m instanceof DemoIMMessage) {
            ((DemoIMMessage) m).setFileUploading(false);
        }
    }
}
