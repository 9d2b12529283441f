package io.agora.meeting.core.provider

/**
 * Observer action that delivers one volume reading. isLocal is passed through unchanged.
 */
class AudioVolumeIndicationAction(
    private val isLocal: Boolean,
    private val listener: LocalChangeListener,
    private val volume: Int,
    private val streamId: String
) : (RteProvider.StreamChangeObserver) -> Unit {

    override fun invoke(observer: RteProvider.StreamChangeObserver) {
        observer.onAudioVolumeIndication(volume, isLocal)
    }
}
