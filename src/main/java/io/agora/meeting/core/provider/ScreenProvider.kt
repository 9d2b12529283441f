package io.agora.meeting.core.provider

import android.content.Context

/**
 * The local screen capture of a screen share.
 */
class ScreenProvider(private val context: Context)
