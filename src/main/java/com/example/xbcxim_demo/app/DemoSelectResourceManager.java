/*
 * Holds one shared selection of files to send, kept in five lists by kind (apk, audio, file,
 * picture, video), together with the id, name and single flag of the chat they go to. The getters
 * hand out the live lists, so callers add and remove entries directly, and every caller sees the
 * same state through getInstance.
 */
package com.example.xbcxim_demo.app;

import java.util.ArrayList;
import java.util.List;

/**
 * The files picked for sending into a chat, by kind, and the chat they go to.
 */
public class DemoSelectResourceManager {

    private static final DemoSelectResourceManager sInstance = new DemoSelectResourceManager();

    private final List<SelectedFile> mSelectApk = new ArrayList<SelectedFile>();
    private final List<SelectedFile> mSelectAudio = new ArrayList<SelectedFile>();
    private final List<SelectedFile> mSelectFile = new ArrayList<SelectedFile>();
    private final List<SelectedFile> mSelectPic = new ArrayList<SelectedFile>();
    private final List<SelectedFile> mSelectVideo = new ArrayList<SelectedFile>();
    private String mId;
    private String mName;
    private boolean mSingle;

    public static DemoSelectResourceManager getInstance() {
        return sInstance;
    }

    /**
     * Returns the live list, not a copy, and the other four getters work the same way: changes
     * made by one caller are seen by every other user of the instance.
     */
    public List<SelectedFile> getSelectApk() {
        return mSelectApk;
    }

    public List<SelectedFile> getSelectAudio() {
        return mSelectAudio;
    }

    public List<SelectedFile> getSelectFile() {
        return mSelectFile;
    }

    public List<SelectedFile> getSelectPic() {
        return mSelectPic;
    }

    public List<SelectedFile> getSelectVideo() {
        return mSelectVideo;
    }

    /**
     * Forgets all picked files.
     */
    public void clean() {
        // Only the five file lists are emptied; mId, mName and mSingle keep their values until
        // they are set again.
        mSelectApk.clear();
        mSelectAudio.clear();
        mSelectFile.clear();
        mSelectPic.clear();
        mSelectVideo.clear();
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isSingle() {
        return mSingle;
    }

    public void setSingle(boolean single) {
        mSingle = single;
    }

    /**
     * Both values are fixed at construction, and nothing here checks that the path exists.
     */
    public static class SelectedFile {
        private final String mId;
        private final String mPath;

        public SelectedFile(String id, String path) {
            mId = id;
            mPath = path;
        }

        public String getId() {
            return mId;
        }

        public String getPath() {
            return mPath;
        }
    }
}
