/*
 * meetingCore is built on first access and reads the base URL once, so a base URL saved later
 * takes effect only in a new process.
 */
package io.agora.meeting

import android.app.Application
import androidx.preference.PreferenceManager
import io.agora.meeting.context.bean.MeetingConfig
import io.agora.meeting.core.ContextLauncher
import io.agora.meeting.core.MeetingCore

/**
 * The app: holds the one MeetingCore, made on first use with the app id and the backend's base URL
 * of the settings.
 */
class MainApplication : Application() {

    val meetingCore: MeetingCore by lazy {
        val baseUrl = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(KEY_BASE_URL, getString(R.string.base_url))!!
        MeetingCore(this, MeetingConfig(getString(R.string.app_id)), mapOf(ContextLauncher.PARAM_BASE_URL to baseUrl))
    }

    companion object {
        /**
         * Preference key whose string, when set, replaces the base_url resource.
         */
        const val KEY_BASE_URL = "base_url"
    }
}
