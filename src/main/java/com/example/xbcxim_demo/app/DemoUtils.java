package com.example.xbcxim_demo.app;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the chat screens.
 */
public class DemoUtils {

    /**
     * The extension of a file name without the dot, or "" when it has none.
     */
    public static String getExtention(String name) {
        if (name == null) {
            return "";
        }
        // lastIndexOf takes the last dot: "a.tar.gz" gives "gz", "notes." gives "", and ".bashrc"
        // gives "bashrc".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * A view intent for the file by its type, or null when no kind of app opens that type.
     */
    public static Intent getOpentFileIntent(FileType type, String path) {
        // Only OTHER carries no MIME type, so only OTHER yields null.
        if (type.mMimeType == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), type.mMimeType);
        return intent;
    }

    public enum FileType {
        /**
         * OTHER carries null; getOpentFileIntent relies on that to refuse unknown types.
         */
        TEXT("text/plain"), IMAGE("image/*"), AUDIO("audio/*"), VIDEO("video/*"), PDF("application/pdf"),
        WORD("application/msword"), EXCEL("application/vnd.ms-excel"),
        APK("application/vnd.android.package-archive"), OTHER(null);

        private final String mMimeType;

        FileType(String mimeType) {
            mMimeType = mimeType;
        }

        /**
         * The type of a file extension (lower case).
         */
        public static FileType gettype(String ext) {
            // Locale.US keeps the lower-casing the same whatever the device language, so "JPG" and
            // "Jpg" both give IMAGE. A null ext throws here, but getExtention never returns null.
            String e = ext.toLowerCase(Locale.US);
            if (e.equals("txt") || e.equals("log")) {
                return TEXT;
            } else if (e.equals("jpg") || e.equals("jpeg") || e.equals("png") || e.equals("gif") || e.equals("bmp")) {
                return IMAGE;
            } else if (e.equals("mp3") || e.equals("amr") || e.equals("wav") || e.equals("aac")) {
                return AUDIO;
            } else if (e.equals("mp4") || e.equals("3gp") || e.equals("avi")) {
                return VIDEO;
            } else if (e.equals("pdf")) {
                return PDF;
            } else if (e.equals("doc") || e.equals("docx")) {
                return WORD;
            } else if (e.equals("xls") || e.equals("xlsx")) {
                return EXCEL;
            } else if (e.equals("apk")) {
                return APK;
            }
            // Any extension not listed, including "", is OTHER.
            return OTHER;
        }
    }
}
