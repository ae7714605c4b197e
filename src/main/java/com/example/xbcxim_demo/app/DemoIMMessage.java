package com.example.xbcxim_demo.app;

import com.garbenor.im.IMMessage;

import java.io.File;

/**
 * The app's chat message: an IMMessage that can carry a local file (type 5) and its transfer
 * state.
 */
public class DemoIMMessage extends IMMessage {

    /**
     * MessageDB.save writes none of these three fields, so a message read back from the database
     * has size 0 and neither flag set.
     */
    private long mFileSize;
    private boolean mFileUploading;
    private boolean mFileDownloading;

    public DemoIMMessage(String id, int type) {
        super(id, type);
    }

    /**
     * The path comes from the ext obj, so it is null until set, for instance by a finished
     * download.
     */
    public String getFilePath() {
        return getExtObj();
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public long getFileSize() {
        return mFileSize;
    }

    /**
     * False when no path is set or when no file exists at the path any more.
     */
    public boolean isFileExists() {
        return getFilePath() != null && new File(getFilePath()).exists();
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
