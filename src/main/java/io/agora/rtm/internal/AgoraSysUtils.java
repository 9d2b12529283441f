/*
 * Static helpers that report the app's cache, files and native library directories as absolute
 * paths. Device details come back as strings such as "manufacturer/model" and "Android/release/SDK
 * level", for example "Android/13/33".
 */
package io.agora.rtm.internal;

import android.content.Context;
import android.os.Build;

public class AgoraSysUtils {
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getAppStorageDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getNativeLibraryDir(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "/" + Build.MODEL;
    }

    public static String getSystemInfo() {
        return "Android/" + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
    }

    public static String getDeviceId() {
        return Build.FINGERPRINT;
    }
}
