/*
 * Matches stream infos whose streamId equals the id of the stream carried by the given event, for
 * filtering through java.util.function.
 */
package io.agora.rte.internal.impl

import io.agora.rte.AgoraRteStreamEvent
import io.agora.rte.AgoraRteStreamInfo

import java.util.function.Predicate

class StreamIdPredicate(private val streamEvent: AgoraRteStreamEvent) :
    Predicate<AgoraRteStreamInfo> {

    override fun test(info: AgoraRteStreamInfo): Boolean {
        return info.streamId == streamEvent.streamInfo.streamId
    }

}
