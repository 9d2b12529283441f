package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteLocalVideoStats

class LocalVideoStatsAction(private val stats: AgoraRteLocalVideoStats) :
    (RteProvider.StatsChangeObserver) -> Unit {

    override fun invoke(p1: RteProvider.StatsChangeObserver) {
        p1.onLocalVideoStatsUpdate(stats)
    }
}
