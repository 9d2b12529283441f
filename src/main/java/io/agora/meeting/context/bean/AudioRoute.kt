/*
 * Enumerates the audio routes a meeting context names, from headset to speaker.
 */
package io.agora.meeting.context.bean

enum class AudioRoute {
    HEADSET, HEADSETNOMIC, HEADSETBLUETOOTH, EARPIECE, SPEAKER
}
