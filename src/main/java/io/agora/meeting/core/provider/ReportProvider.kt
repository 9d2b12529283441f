package io.agora.meeting.core.provider

import android.content.Context

/**
 * Uploads the app's logs to the log service.
 */
class ReportProvider(private val context: Context, private val appId: String) {
    fun uploadLog(success: (String) -> Unit, failure: (Throwable) -> Unit) {
        TODO("issue 13")
    }
}
