/*
 * Keeps one RenderInfo per media stream, built from stream, user and stats callbacks, and reports
 * each change to a RenderChangeListener as added, removed or updated lists. renderInfoList is
 * guarded by synchronizing on itself, and entries are replaced with copies rather than changed in
 * place. Statistics are opt-in per render id: enableStats records the id, updateStatsEnableUid
 * maps the int form of that entry's stream id (from Converter.stringToSignedInt) to the render id,
 * and the stats handlers look that int up. Only then do stats get merged into the entry's
 * statsInfo. Local audio and video stats are cached, so enabling stats later can apply the last
 * values at once.
 */
package io.agora.meeting.core.viewmodel

import androidx.annotation.WorkerThread

import io.agora.meeting.context.bean.RenderInfo
import io.agora.meeting.context.bean.RenderInfoType
import io.agora.meeting.context.bean.RenderStatsInfo
import io.agora.meeting.context.bean.UserInfo
import io.agora.meeting.context.bean.UserOperation
import io.agora.meeting.context.bean.UserRole
import io.agora.meeting.context.utils.TimeSyncUtil
import io.agora.meeting.core.provider.RteProvider
import io.agora.meeting.core.utils.IdUtil
import io.agora.rte.AgoraRteLocalAudioStats
import io.agora.rte.AgoraRteLocalVideoStats
import io.agora.rte.AgoraRteRemoteAudioStats
import io.agora.rte.AgoraRteRemoteVideoStats
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserInfo
import io.agora.rte.internal.impl.Converter

/**
 * 渲染单元
 * 包涵画面流、统计开关等
 */
internal class RenderViewModel(private val listener: RenderChangeListener) {
    /**
     * Receives batches of changes. Callers get the entries stored in the list, or copies of them,
     * never the list itself.
     */
    interface RenderChangeListener {
        fun onRenderInfoAdd(infos: List<RenderInfo>)
        fun onRenderInfoRemoved(infos: List<RenderInfo>)
        fun onRenderInfoUpdate(infos: List<RenderInfo>)
    }

    /**
     * Ordered entries, one per stream id. Every read and replacement happens inside
     * synchronized(renderInfoList).
     */
    private val renderInfoList: MutableList<RenderInfo> = mutableListOf()

    /**
     * Render ids the UI has switched stats on for. They are added and removed only through
     * enableStats and cleared by disableAllStats.
     */
    private val statsEnableRenderId = HashSet<Int>()

    /**
     * Int keys derived from the stream ids of stats-enabled entries. Remote stats callbacks carry
     * this key as uid.
     */
    private val statsEnableUid = HashSet<Int>()
    private val uidRenderIdMap = HashMap<Int, Int>() // uid -> render id

    /**
     * Int key of the local user's stream, -1 until the first local stats callback. The two cached
     * stats below are the latest values, kept even while stats are off.
     */
    private var localStatsUid = -1
    private var localAudioStats: AgoraRteLocalAudioStats? = null
    private var localVideoStats: AgoraRteLocalVideoStats? = null


    /**
     * Returns a snapshot taken under the lock. Each entry is copied, so replacing its fields
     * leaves the stored entry alone. Data-class copy is shallow, so the options list inside stays
     * shared.
     */
    fun getRenderInfoList(): List<RenderInfo> {
        synchronized(renderInfoList) {
            return renderInfoList.map { it.copy() }
        }
    }

    /**
     * Answers from the enabled render ids alone, whether or not an entry with that id exists.
     */
    fun isStatsEnable(id: Int): Boolean {
        return statsEnableRenderId.contains(id)
    }

    /**
     * Must run while the caller holds the renderInfoList lock; both callers take it. It returns
     * the new entry, or null when nothing changed. For a changed stream the old entry is removed
     * and reported, and the new one is returned for the caller to report as added.
     */
    private fun appendRenderInfo(
        stream: AgoraRteStreamInfo,
        streamType: Int,
        isLocal: Boolean,
        userOptionGen: (RenderInfo) -> List<UserOperation>,
    ): RenderInfo? {
        // Matching is by stream id only, so one stream never has two entries.
        val findAt = renderInfoList.find { it.streamId == stream.streamId }
        if (findAt != null) {
            // A stream counts as changed when any of these five fields differ. The role is
            // compared by enum name against the raw role string.
            if (findAt.hasVideo != stream.hasVideo
                || findAt.hasAudio != stream.hasAudio
                || findAt.userInfo.userId != stream.owner.userId
                || findAt.userInfo.userName != stream.owner.userName
                || findAt.userInfo.userRole.name != stream.owner.role
            ) {
                // The listener is called here while the lock is still held.
                renderInfoList.remove(findAt)
                // 先对于渲染列表内的是更新操作,需要先进行Remove，再添加，用户可以得到同样的列表
                listener.onRenderInfoRemoved(listOf(findAt))
            } else {
                // 如果前后数据没有变化，直接忽略
                return null
            }
        }
        // The replacement always gets a fresh render id rather than keeping the old one, so
        // anything keyed by the old id no longer matches it.
        val renderId = IdUtil.INSTANCE.generateRenderId()
        // Example: type 2 gives ScreenSharing, 3 gives Board, and 0, 1 or any other value gives
        // Media.
        val videoType = when (streamType) {
            2 -> {
                RenderInfoType.ScreenSharing
            }
            3 -> {
                RenderInfoType.Board
            }
            else -> {
                RenderInfoType.Media
            }
        }
        // UserRole.valueOf throws IllegalArgumentException when the role string is not a constant
        // name, and the exception escapes to the caller.
        val renderInfo = RenderInfo(
            type = videoType,
            id = renderId,
            isMe = isLocal,
            userInfo = UserInfo(stream.owner.userId, stream.owner.userName, UserRole.valueOf(stream.owner.role)),
            streamId = stream.streamId,
            hasVideo = stream.hasVideo,
            hasAudio = stream.hasAudio,
            options = mutableListOf()
        )
        // Options are filled after construction because the generator needs the finished entry to
        // decide them.
        renderInfo.options.addAll(userOptionGen.invoke(renderInfo))
        renderInfoList.add(renderInfo)
        return renderInfo
    }

    /**
     * Handles the initial stream list. All new entries go out in one onRenderInfoAdd call after
     * the lock is released.
     */
    @WorkerThread
    fun handleStreamListInitialize(
        rteProvider: RteProvider,
        streams: List<AgoraRteStreamInfo>,
        userOptionGen: (RenderInfo) -> List<UserOperation>,
    ) {
        val addList = mutableListOf<RenderInfo>()
        synchronized(renderInfoList) {
            // A stream is local when its owner's user id equals the provider's local user id.
            // Duplicates within the list collapse through the stream-id match.
            streams.forEach { stream ->
                val info = appendRenderInfo(
                    stream,
                    rteProvider.getStreamType(stream),
                    stream.owner.userId == rteProvider.getLocalUserId(),
                    userOptionGen
                )
                info?.let {
                    addList.add(it)
                    // For a fresh id this takes the not-enabled branch: it clears any stale key
                    // for the stream and resets statsInfo to null.
                    updateStatsEnableUid(it)
                }
            }
        }
        // An empty batch, where every stream was unchanged, produces no callback.
        if (addList.size > 0) {
            listener.onRenderInfoAdd(addList)
        }
    }

    /**
     * Handles a single new stream, with the same steps as the list version. The caller supplies
     * the stream type and whether it is local.
     */
    @WorkerThread
    fun handleStreamAdd(
        stream: AgoraRteStreamInfo,
        streamType: Int,
        isLocal: Boolean,
        userOptionGen: (RenderInfo) -> List<UserOperation>,
    ) {
        val addList = mutableListOf<RenderInfo>()
        synchronized(renderInfoList) {
            val info = appendRenderInfo(stream, streamType, isLocal, userOptionGen)
            info?.let {
                addList.add(it)
                // If updateStatsEnableUid reaches the local stats updaters, their listener call
                // happens inside this lock.
                updateStatsEnableUid(it)
            }
        }
        if (addList.size > 0) {
            listener.onRenderInfoAdd(addList)
        }
    }

    /**
     * Removes the first entry whose stream id matches. A null id matches only an entry whose
     * streamId is null. If nothing matches, the method returns without notifying.
     */
    @WorkerThread
    fun handleStreamRemove(
        streamId: String?,
        streamType: Int,
    ) {
        val removeList = mutableListOf<RenderInfo>()
        synchronized(renderInfoList) {
            val findAt = renderInfoList.find { it.streamId == streamId }
            if (findAt != null) {
                renderInfoList.remove(findAt)
                removeList.add(findAt)
            } else {
                // Returning inside synchronized still releases the monitor.
                return
            }
        }
        listener.onRenderInfoRemoved(removeList)
    }

    /**
     * Refreshes an existing entry in place at the same index. It keeps id, type, isMe and
     * statsInfo and replaces the stream flags, owner and options. An unknown stream is ignored
     * rather than added.
     */
    @WorkerThread
    fun handleStreamUpdate(
        streamInfo: AgoraRteStreamInfo,
        userOptionGen: (RenderInfo) -> List<UserOperation>,
    ) {
        val notifyList = mutableListOf<RenderInfo>()
        val findAt: RenderInfo?
        synchronized(renderInfoList) {
            findAt = renderInfoList.find { it.streamId == streamInfo.streamId }
            if (findAt != null) {
                val idx = renderInfoList.indexOf(findAt)
                // Unlike appendRenderInfo, this does no change check, so every call produces an
                // update notification.
                val newRenderInfo = findAt.copy(
                    streamId = streamInfo.streamId,
                    hasVideo = streamInfo.hasVideo,
                    hasAudio = streamInfo.hasAudio,
                    userInfo = UserInfo(
                        streamInfo.owner.userId,
                        streamInfo.owner.userName,
                        UserRole.valueOf(streamInfo.owner.role)
                    ),
                    options = mutableListOf()
                )
                // Options are regenerated for the copy that already has the new owner and role.
                newRenderInfo.options.addAll(userOptionGen.invoke(newRenderInfo))
                renderInfoList[idx] = newRenderInfo
                notifyList.add(newRenderInfo)
            } else {
                return
            }
        }
        listener.onRenderInfoUpdate(notifyList)
    }

    /**
     * Drops every entry owned by the user in one batch, such as a camera stream and a screen share
     * together. It does nothing when the user has none.
     */
    @WorkerThread
    fun handleUserLeft(userId: String) {
        val notifyList = mutableListOf<RenderInfo>()
        synchronized(renderInfoList) {
            // filter builds a separate list first, so removing from renderInfoList while iterating
            // it is avoided.
            val findAt = renderInfoList.filter { it.userInfo.userId == userId }
            if (findAt.isEmpty()) {
                return
            }
            findAt.forEach {
                renderInfoList.remove(it)
                notifyList.add(it)
            }
        }
        listener.onRenderInfoRemoved(notifyList)
    }

    /**
     * Regenerates options for every entry, not only the updated user's, and reports all of them.
     * An empty list still produces a call with an empty batch.
     */
    @WorkerThread
    fun handleUserInfoUpdate(
        userInfo: AgoraRteUserInfo,
        userOptionGen: (RenderInfo) -> List<UserOperation>,
    ) {
        val notifyList = mutableListOf<RenderInfo>()

        synchronized(renderInfoList) {
            for (i in 0 until renderInfoList.size) {
                val it = renderInfoList[i]
                if (it.userInfo.userId == userInfo.userId) {
                    val newRenderInfo = it.copy(
                        userInfo = UserInfo(
                            userInfo.userId,
                            userInfo.userName,
                            UserRole.valueOf(userInfo.role)
                        ),
                        options = mutableListOf()
                    )
                    newRenderInfo.options.addAll(userOptionGen.invoke(newRenderInfo))
                    renderInfoList[i] = newRenderInfo
                    notifyList.add(newRenderInfo)
                } else {
                    // Entries of other users keep their user info; only their options are rebuilt
                    // from the generator.
                    val newRenderInfo = it.copy(options = mutableListOf())
                    newRenderInfo.options.addAll(userOptionGen.invoke(newRenderInfo))
                    renderInfoList[i] = newRenderInfo
                    notifyList.add(newRenderInfo)
                }
            }
        }
        listener.onRenderInfoUpdate(notifyList)
    }

    /**
     * Turns stats on or off for a render id, and does nothing when the state would not change. The
     * enabled-id set is changed outside the list lock.
     */
    @WorkerThread
    fun enableStats(id: Int, enable: Boolean) {
        if (enable) {
            if (statsEnableRenderId.contains(id)) {
                return
            }
            statsEnableRenderId.add(id)
        } else {
            if (id !in statsEnableRenderId) {
                return
            }
            statsEnableRenderId.remove(id)
        }
        // 找到对应WindowID
        synchronized(renderInfoList) {
            // If no entry has this id, only the set changes. When an entry does match,
            // updateStatsEnableUid either maps its stream key or clears its stats.
            val findAt = renderInfoList.find { it.id == id }
            findAt?.let { updateStatsEnableUid(it) }
        }
    }

    /**
     * Clears statsInfo on every stats-enabled entry and empties all three stats indexes. The
     * listener is not notified, so the UI sees the cleared stats only on a later update or via
     * getRenderInfoList.
     */
    @WorkerThread
    fun disableAllStats() {
        synchronized(renderInfoList) {
            val updateIds = renderInfoList.filter {
                statsEnableRenderId.contains(it.id)
            }
            updateIds.forEach { need ->
                val idx = renderInfoList.indexOf(need)
                // option 很多没变，所以拷贝的时候直接使用引用
                val newRenderInfo = need.copy(statsInfo = null)
                renderInfoList[idx] = newRenderInfo
            }
        }
        statsEnableRenderId.clear()
        statsEnableUid.clear()
        uidRenderIdMap.clear()
    }

    /**
     * Caches the stats and the local stream key on every callback, whether or not stats are
     * enabled. They are pushed to the entry only when the local key is enabled and mapped to a
     * render id.
     */
    @WorkerThread
    fun handlerLocalAudioStatsUpdate(rteProvider: RteProvider, stats: AgoraRteLocalAudioStats) {
        val info = rteProvider.getLocalUser()
        if (info != null) {
            val streamId = info.streamId
            if (streamId != null) {
                // Local stats carry no uid, so the key is derived from the local user's stream id,
                // matching what updateStatsEnableUid stores.
                val uniId = Converter.stringToSignedInt(streamId)
                localStatsUid = uniId
                localAudioStats = stats
                if (uniId in statsEnableUid) {
                    val findRenderId = uidRenderIdMap[uniId]
                    if (findRenderId != null) {
                        updateLocalAudioStats(findRenderId)
                    }
                }
            }
        }
    }

    /**
     * Same as the audio handler, but it caches and applies the local video stats.
     */
    @WorkerThread
    fun handlerLocalVideoStatsUpdate(rteProvider: RteProvider, stats: AgoraRteLocalVideoStats) {
        val info = rteProvider.getLocalUser()
        if (info != null) {
            val streamId = info.streamId
            if (streamId != null) {
                val uniId = Converter.stringToSignedInt(streamId)
                localStatsUid = uniId
                localVideoStats = stats
                if (uniId in statsEnableUid) {
                    val findRenderId = uidRenderIdMap[uniId]
                    if (findRenderId != null) {
                        updateLocalVideoStats(findRenderId)
                    }
                }
            }
        }
    }

    /**
     * Remote stats are keyed by stats.uid, which must equal the stream-id key stored when stats
     * were enabled; otherwise they are dropped.
     */
    @WorkerThread
    fun handlerRemoteAudioStatsUpdate(
        stats: AgoraRteRemoteAudioStats
    ) {
        if (stats.uid in statsEnableUid) {
            val findRenderId = uidRenderIdMap[stats.uid]
            val notifyList = mutableListOf<RenderInfo>()
            synchronized(renderInfoList) {
                // findRenderId may be null, in which case no entry matches and the listener gets
                // an empty batch.
                val find = renderInfoList.find { it.id == findRenderId }
                if (find != null) {
                    val index = renderInfoList.indexOf(find)
                    // Copying the existing statsInfo keeps the video and local fields already
                    // stored, so audio and video updates accumulate in one RenderStatsInfo. A null
                    // statsInfo starts a new one.
                    renderInfoList[index] = find.copy(
                        statsInfo = find.statsInfo?.copy(
                            updateTime = TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                            quality = stats.quality,
                            networkTransportDelay = stats.networkTransportDelay,
                            jitterBufferDelay = stats.jitterBufferDelay,
                            audioLossRate = stats.audioLossRate,
                            receivedNumChannels = stats.numChannels,
                            receivedSampleRate = stats.receivedSampleRate,
                            receivedAudioBitrate = stats.receivedBitrate,
                            audioTotalFrozenTime = stats.totalFrozenTime,
                            audioFrozenRate = stats.frozenRate,
                        ) ?: RenderStatsInfo(
                            updateTime = TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                            quality = stats.quality,
                            networkTransportDelay = stats.networkTransportDelay,
                            jitterBufferDelay = stats.jitterBufferDelay,
                            audioLossRate = stats.audioLossRate,
                            receivedNumChannels = stats.numChannels,
                            receivedSampleRate = stats.receivedSampleRate,
                            receivedAudioBitrate = stats.receivedBitrate,
                            audioTotalFrozenTime = stats.totalFrozenTime,
                            audioFrozenRate = stats.frozenRate,
                        )
                    )
                    // A copy is reported, so the listener never holds the stored instance.
                    notifyList.add(renderInfoList[index].copy())
                }
            }
            listener.onRenderInfoUpdate(notifyList)
        }
    }

    /**
     * Works like the remote audio handler but merges the video fields. The two handlers write
     * separate fields of the same statsInfo.
     */
    @WorkerThread
    fun handlerRemoteVideoStatsUpdate(
        stats: AgoraRteRemoteVideoStats
    ) {
        if (stats.uid in statsEnableUid) {
            val findRenderId = uidRenderIdMap[stats.uid]
            val notifyList = mutableListOf<RenderInfo>()
            synchronized(renderInfoList) {
                val find = renderInfoList.find { it.id == findRenderId }
                if (find != null) {
                    val index = renderInfoList.indexOf(find)
                    renderInfoList[index] = find.copy(
                        statsInfo = find.statsInfo?.copy(
                            updateTime = TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                            delay = stats.delay,
                            receivedWidth = stats.width,
                            receivedHeight = stats.height,
                            receivedVideoBitrate = stats.receivedBitrate,
                            decoderOutputFrameRate = stats.decoderOutputFrameRate,
                            rendererOutputFrameRate = stats.rendererOutputFrameRate,
                            packetLossRate = stats.packetLossRate,
                            rxStreamType = stats.rxStreamType,
                            videoTotalFrozenTime = stats.totalFrozenTime,
                            videoFrozenRate = stats.frozenRate,
                        ) ?: RenderStatsInfo(
                            updateTime = TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                            delay = stats.delay,
                            receivedWidth = stats.width,
                            receivedHeight = stats.height,
                            receivedVideoBitrate = stats.receivedBitrate,
                            decoderOutputFrameRate = stats.decoderOutputFrameRate,
                            rendererOutputFrameRate = stats.rendererOutputFrameRate,
                            packetLossRate = stats.packetLossRate,
                            rxStreamType = stats.rxStreamType,
                            videoTotalFrozenTime = stats.totalFrozenTime,
                            videoFrozenRate = stats.frozenRate,
                        )
                    )
                    notifyList.add(renderInfoList[index].copy())
                }
            }
            listener.onRenderInfoUpdate(notifyList)
        }
    }

    /**
     * Applies the cached local video stats to renderId only if it is the local stream's render id.
     * Example: with the local key mapped to render 3, a call for render 7 returns unchanged.
     */
    @WorkerThread
    private fun updateLocalVideoStats(renderId: Int) {
        localVideoStats?.let { stats ->
            val findRenderId = uidRenderIdMap[localStatsUid]
            // This guard is needed because updateStatsEnableUid calls this for any enabled entry,
            // local or remote.
            if (findRenderId == null || renderId != findRenderId) {
                return
            }
            val notifyList = mutableListOf<RenderInfo>()
            synchronized(renderInfoList) {
                val find = renderInfoList.find { it.id == renderId }
                if (find != null) {
                    val index = renderInfoList.indexOf(find)
                    renderInfoList[index] = find.copy(
                        statsInfo = find.statsInfo?.copy(
                            updateTime = TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                            sentVideoBitrate = stats.sentBitrate,
                            sentFrameRate = stats.sentFrameRate,
                            targetBitrate = stats.targetBitrate,
                            encodedBitrate = stats.encodedBitrate,
                            encodedFrameWidth = stats.encodedFrameWidth,
                            encodedFrameHeight = stats.encodedFrameHeight,
                            encodedFrameCount = stats.encodedFrameCount,
                            codecType = stats.codecType,
                        ) ?: RenderStatsInfo(
                            updateTime = TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                            sentVideoBitrate = stats.sentBitrate,
                            sentFrameRate = stats.sentFrameRate,
                            targetBitrate = stats.targetBitrate,
                            encodedBitrate = stats.encodedBitrate,
                            encodedFrameWidth = stats.encodedFrameWidth,
                            encodedFrameHeight = stats.encodedFrameHeight,
                            encodedFrameCount = stats.encodedFrameCount,
                            codecType = stats.codecType,
                        )
                    )
                    notifyList.add(renderInfoList[index].copy())
                }
            }
            listener.onRenderInfoUpdate(notifyList)
        }
    }

    /**
     * Applies the cached local audio stats under the same local-render guard. It only fills the
     * sent-audio fields.
     */
    @WorkerThread
    private fun updateLocalAudioStats(renderId: Int) {
        localAudioStats?.let { stats ->
            val findRenderId = uidRenderIdMap[localStatsUid]
            if (findRenderId == null || renderId != findRenderId) {
                return
            }
            val notifyList = mutableListOf<RenderInfo>()
            synchronized(renderInfoList) {
                val find = renderInfoList.find { it.id == renderId }
                if (find != null) {
                    val index = renderInfoList.indexOf(find)
                    renderInfoList[index] = find.copy(
                        statsInfo = find.statsInfo?.copy(
                            updateTime = TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                            sentNumChannels = stats.numChannels,
                            sentSampleRate = stats.sentSampleRate,
                            sentAudioBitrate = stats.sentBitrate,
                        ) ?: RenderStatsInfo(
                            updateTime = TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                            sentNumChannels = stats.numChannels,
                            sentSampleRate = stats.sentSampleRate,
                            sentAudioBitrate = stats.sentBitrate,
                        )
                    )
                    notifyList.add(renderInfoList[index].copy())
                }
            }
            listener.onRenderInfoUpdate(notifyList)
        }
    }

    /**
     * Syncs the key indexes with whether this entry's render id is enabled. The caller passes the
     * entry currently stored in the list.
     */
    @WorkerThread
    private fun updateStatsEnableUid(info: RenderInfo) {
        val renderId = info.id
        if (renderId in statsEnableRenderId) {
            val uniId = Converter.stringToSignedInt(info.streamId)
            uidRenderIdMap[uniId] = renderId
            statsEnableUid.add(uniId)
            // 尝试重置各项统计信息
            updateLocalAudioStats(renderId)
            updateLocalVideoStats(renderId)
        } else {
            // 清理引索
            val uniId = Converter.stringToSignedInt(info.streamId)
            statsEnableUid.remove(uniId)
            uidRenderIdMap.remove(uniId)
            // 隐藏统计信息UI
            synchronized(renderInfoList) {
                // indexOf relies on data-class equality, so the info passed in must still equal
                // the stored entry.
                val idx = renderInfoList.indexOf(info)
                // option 很多没变，所以拷贝的时候直接使用引用
                val newRenderInfo = info.copy(statsInfo = null)
                // This change is not reported to the listener; it reaches the UI with the next
                // notification that carries this entry.
                renderInfoList[idx] = newRenderInfo
            }
        }
    }
}
