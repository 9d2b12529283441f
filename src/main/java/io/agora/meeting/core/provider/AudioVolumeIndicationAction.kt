package io.agora.meeting.core.provider

/**
 * Observer action that delivers one volume reading. isMax is passed through unchanged.
 */
class AudioVolumeIndicationAction(
    private val isMax: Boolean,
    private val listener: LocalChangeListener,
    private val volume: Int,
    private val streamId: String
) : (RteProvider.StreamChangeObserver) -> Unit {

    override fun invoke(p1: RteProvider.StreamChangeObserver) {
        p1.onAudioVolumeIndication(volume, isMax)
    }
}
