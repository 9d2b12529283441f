/*
 * Builds the RTC, messaging and meeting log paths in one logs folder. The folder sits under the
 * app's external files directory or, when getExternalFilesDir returns null, under internal
 * storage.
 */
package io.agora.rte

import android.content.Context
import java.io.File

/**
 * Where the RTC and messaging SDKs and the meeting core write their logs: the app's log folder.
 */
object LogUtil {
    fun rtcLogFilePath(context: Context): String {
        return File(logDir(context), "agorasdk.log").path
    }

    fun rtmLogFilePath(context: Context): String {
        return File(logDir(context), "agorartm.log").path
    }

    fun meetingLogFilePath(context: Context): String {
        return File(logDir(context), "meeting.log").path
    }

    private fun logDir(context: Context): File {
        // The folder is created on each path request; mkdirs() is a no-op when it exists, and its
        // result is ignored.
        return File(context.getExternalFilesDir(null) ?: context.filesDir, "logs").also { it.mkdirs() }
    }
}
