/*
 * Observer action that hands one local audio stats snapshot, unchanged, to a stats change
 * observer.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteLocalAudioStats

class LocalAudioStatsAction(private val stats: AgoraRteLocalAudioStats) :
    (RteProvider.StatsChangeObserver) -> Unit {

    override fun invoke(observer: RteProvider.StatsChangeObserver) {
        observer.onLocalAudioStatsUpdate(stats)
    }
}
