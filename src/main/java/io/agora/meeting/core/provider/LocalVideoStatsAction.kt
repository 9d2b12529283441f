/*
 * Observer action that hands one local video stats snapshot, unchanged, to a stats change
 * observer.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteLocalVideoStats

class LocalVideoStatsAction(private val stats: AgoraRteLocalVideoStats) :
    (RteProvider.StatsChangeObserver) -> Unit {

    override fun invoke(observer: RteProvider.StatsChangeObserver) {
        observer.onLocalVideoStatsUpdate(stats)
    }
}
