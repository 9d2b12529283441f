/*
 * Runs one screen-share connection at a time. startScreenCapture first releases any earlier
 * channel, then creates a channel for channelId and joins it under the uid made from streamId. It
 * reports success only after the join event has published the stream. stopScreenCapture and
 * release unpublish, leave and forget the channel, which is the only state these calls share.
 */
package io.agora.meeting.core.provider

import android.content.Context
import io.agora.meeting.context.Releasable
import io.agora.rtc.IRtcChannelEventHandler
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.ss.utils.SimpleSafeData
import io.agora.rte.internal.impl.Converter

/**
 * The local screen capture of a screen share: an RTC connection of its own that joins the room's
 * channel as the screen stream and publishes it. The callbacks get the result on the RTC thread.
 */
class ScreenProvider(private val context: Context) : Releasable {
    private var channel: RtcChannel? = null

    fun startScreenCapture(appId: String, channelId: String, streamId: String, callback: SimpleSafeData.Callback<Boolean>) {
        // Releasing first means a second start never leaves the previous channel joined and
        // published.
        release()
        val channel = RtcEngine.create(context, appId, object : IRtcEngineEventHandler() {}).createRtcChannel(channelId)
        this.channel = channel
        channel.setRtcChannelEventHandler(object : IRtcChannelEventHandler() {
            override fun onJoinChannelSuccess(channel: RtcChannel, uid: Int, elapsed: Int) {
                // The callback gets true only when publish returns 0, the success code of these
                // RTC calls.
                callback.run(channel.publish() == 0)
            }
        })
        // A nonzero return means the join was refused at once, so the failure is reported here
        // rather than through the join event.
        if (channel.joinChannel(null, null, Converter.stringToSignedInt(streamId), ChannelMediaOptions()) != 0) {
            callback.run(false)
        }
    }

    fun stopScreenCapture(callback: SimpleSafeData.Callback<Boolean>) {
        release()
        callback.run(true)
    }

    override fun release() {
        // The safe calls make release do nothing when no capture was started, so stopScreenCapture
        // still reports true.
        channel?.unpublish()
        channel?.leaveChannel()
        channel = null
    }
}
