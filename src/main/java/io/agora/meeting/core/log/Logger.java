package io.agora.meeting.core.log;

import android.content.Context;
import android.util.Log;

/**
 * The core's log: info lines always reach the system log, debug lines only when logAll is set.
 */
public final class Logger {
    private static final String TAG = "MeetingCore";
    private static volatile boolean logAll;

    private Logger() {
    }

    public static void initialize(Context context, boolean logAll) {
        Logger.logAll = logAll;
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (logAll) {
            Log.d(TAG, tag + ": " + msg);
        }
    }
}
