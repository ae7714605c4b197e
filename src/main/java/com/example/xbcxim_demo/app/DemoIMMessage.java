package com.example.xbcxim_demo.app;

import com.garbenor.im.IMMessage;

import java.io.File;

/**
 * The app's chat message: an IMMessage that can carry a local file (type 5) and its transfer
 * state.
 */
public class DemoIMMessage extends IMMessage {

    private String mFilePath;
    private long mFileSize;
    private boolean mFileUploading;
    private boolean mFileDownloading;

    public DemoIMMessage(String id, int type) {
        super(id, type);
    }

    /**
     * The local path of the message's file.
     */
    public void setExtObj(String path) {
        mFilePath = path;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public boolean isFileExists() {
        return mFilePath != null && new File(mFilePath).exists();
    }

    @Override
    public boolean isFileUploading() {
        return mFileUploading;
    }

    public void setFileUploading(boolean uploading) {
        mFileUploading = uploading;
    }

    @Override
    public boolean isFileDownloading() {
        return mFileDownloading;
    }

    public void setFileDownloading(boolean downloading) {
        mFileDownloading = downloading;
    }

    /**
     * An own file message counts as uploaded once it is sent.
     */
    public boolean isUploadSuccess() {
        return isSendSuccess();
    }
}
