package io.agora.rte

import android.content.Context
import java.io.File

/**
 * Where the RTC and messaging SDKs write their logs: the app's log folder.
 */
object LogUtil {
    fun rtcLogFilePath(context: Context): String {
        return File(logDir(context), "agorasdk.log").path
    }

    fun rtmLogFilePath(context: Context): String {
        return File(logDir(context), "agorartm.log").path
    }

    private fun logDir(context: Context): File {
        return File(context.getExternalFilesDir(null) ?: context.filesDir, "logs").also { it.mkdirs() }
    }
}
