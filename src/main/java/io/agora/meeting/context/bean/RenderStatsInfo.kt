/*
 * Holds one immutable snapshot of media statistics. Only updateTime must be supplied, and every
 * other field defaults to zero. The fields fall into four groups: sent video, sent audio, received
 * video and received audio.
 */
package io.agora.meeting.context.bean

/**
 * With zero defaults, an unset metric reads the same as a measured zero. The generated copy() can
 * replace one group and keep every other value, updateTime included.
 */
data class RenderStatsInfo(
        val updateTime: Long, // 数据更新时间

        val sentVideoBitrate: Int = 0,
        val sentFrameRate: Int = 0,
        val targetBitrate: Int = 0,
        val encodedBitrate: Int = 0,
        val encodedFrameWidth: Int = 0,
        val encodedFrameHeight: Int = 0,
        val encodedFrameCount: Int = 0,
        val codecType: Int = 0,

        val sentNumChannels: Int = 0,
        val sentSampleRate: Int = 0,
        val sentAudioBitrate: Int = 0,

        val delay: Int = 0,
        val receivedWidth: Int = 0,
        val receivedHeight: Int = 0,
        val receivedVideoBitrate: Int = 0,
        val decoderOutputFrameRate: Int = 0,
        val rendererOutputFrameRate: Int = 0,
        val packetLossRate: Int = 0,
        val rxStreamType: Int = 0,
        val videoTotalFrozenTime: Int = 0,
        val videoFrozenRate: Int = 0,
        val quality: Int = 0,
        val networkTransportDelay: Int = 0,
        val jitterBufferDelay: Int = 0,

        val audioLossRate: Int = 0,
        val receivedNumChannels: Int = 0,
        val receivedSampleRate: Int = 0,
        val receivedAudioBitrate: Int = 0,
        val audioTotalFrozenTime: Int = 0,
        val audioFrozenRate: Int = 0,
)
