/*
 * Static wrappers over android.util.Log, plus desensetize to mask ids in log lines.
 */
package io.agora.common;

import android.util.Log;

public class Logging {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        // A null message is logged as the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Masks the middle of an id for the log, keeping its first and last two characters.
     */
    public static String desensetize(String text) {
        if (text == null || text.length() <= 4) {
            return "****";
        }
        // Example: "abcdefgh" gives "ab****gh", while a value of four or fewer characters gives
        // just "****".
        return text.substring(0, 2) + "****" + text.substring(text.length() - 2);
    }
}
