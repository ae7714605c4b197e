/*
 * Installs itself as the process-wide default handler for uncaught exceptions when the singleton
 * is first created, and remembers whatever handler was there before. On a crash it appends an
 * entry with a timestamp, the thread name and the stack trace to a log file. It then passes the
 * exception to the earlier handler so that handler still runs.
 */
package com.module.netease.nim.common.util.crash;

import android.content.Context;
import com.seldafen.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to crash.log in the app's files folder, then hands it on to the
 * handler that was installed before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "AppCrashHandler";

    private static AppCrashHandler instance;

    private final Context context;

    private final Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Only the first call creates and installs the handler; later calls return the same instance
     * and ignore their context. The application context is kept rather than the one passed in, so
     * the singleton does not hold a screen in memory.
     */
    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context.getApplicationContext());
        }
        return instance;
    }

    private AppCrashHandler(Context context) {
        this.context = context;
        // This must be read before setDefaultUncaughtExceptionHandler; in the other order
        // previousHandler would be this object and uncaughtException would call itself without
        // end.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(thread, ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Opens the file in append mode so earlier crashes are kept; any failure is only logged, so
     * delegation to the previous handler still happens.
     */
    private void saveCrashLog(Thread thread, Throwable ex) {
        try {
            File file = new File(context.getFilesDir(), "crash.log");
            PrintWriter writer = new PrintWriter(new FileWriter(file, true));
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            writer.println(time + " thread " + thread.getName());
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Logger.e(TAG, "save crash log failed: " + e.getMessage());
        }
    }
}
