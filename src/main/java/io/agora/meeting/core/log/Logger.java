/*
 * Static logging to Android's log under one tag, with lines also appended to a file. initialize
 * must run first to set the file path and the debug switch. Before that, lines still reach the
 * system log but the file write is skipped.
 */
package io.agora.meeting.core.log;

import android.content.Context;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import io.agora.rte.LogUtil;

/**
 * The core's log: info lines always reach the system log and the log file in the app's log folder,
 * debug lines only when logAll is set.
 */
public final class Logger {
    private static final String TAG = "MeetingCore";
    private static volatile boolean logAll;
    private static volatile String logFile;

    private Logger() {
    }

    public static void initialize(Context context, boolean logAll) {
        Logger.logAll = logAll;
        Logger.logFile = LogUtil.INSTANCE.meetingLogFilePath(context);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
        write(msg);
    }

    public static void d(String tag, String msg) {
        if (logAll) {
            Log.d(TAG, tag + ": " + msg);
            write(tag + ": " + msg);
        }
    }

    /** Appends the line to the log file, which ReportProvider uploads with the SDKs' logs. */
    private static synchronized void write(String line) {
        if (logFile == null) {
            return;
        }
        // The file is opened in append mode for each line, and the synchronized method keeps lines
        // from different threads from interleaving.
        try (Writer out = new FileWriter(logFile, true)) {
            // Each line holds the date, then the time with milliseconds, then the text and a
            // newline.
            out.write(String.format("%tF %<tT.%<tL %s%n", System.currentTimeMillis(), line));
        } catch (IOException e) {
            Log.w(TAG, "log file: " + e);
        }
    }
}
