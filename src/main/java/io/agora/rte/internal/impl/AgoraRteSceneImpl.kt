/*
 * Keeps a local mirror of one scene's users, streams and properties, and turns RTC, RTM and server
 * events into calls on the scene listener or the local user's listener. A join moves through the
 * JoinResult flags. Once both channels are joined, doIfJoinSuccess seeds the local user and its
 * streams, fetches a snapshot, then fetches the sequences after it, and only then reports success
 * and starts the command queue. Commands that arrive over RTM are parsed, queued by sequence
 * number and applied strictly in order by SyncSession, which asks the server again for any gap.
 * CmdHandler, built with this scene as its listener, is handed each command in turn.
 */
package io.agora.rte.internal.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rte.AgoraRteAudioSourceType
import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteChatMsg
import io.agora.rte.AgoraRteEngine
import io.agora.rte.AgoraRteError
import io.agora.rte.AgoraRteLocalAudioStats
import io.agora.rte.AgoraRteLocalUser
import io.agora.rte.AgoraRteLocalVideoStats
import io.agora.rte.AgoraRteMediaStreamType
import io.agora.rte.AgoraRteMessage
import io.agora.rte.AgoraRteRemoteAudioStats
import io.agora.rte.AgoraRteRemoteVideoReason
import io.agora.rte.AgoraRteRemoteVideoState
import io.agora.rte.AgoraRteRemoteVideoStats
import io.agora.rte.AgoraRteRtcStats
import io.agora.rte.AgoraRteScene
import io.agora.rte.AgoraRteSceneConnectionChangeReason
import io.agora.rte.AgoraRteSceneConnectionState
import io.agora.rte.AgoraRteSceneEventListener
import io.agora.rte.AgoraRteSceneInfo
import io.agora.rte.AgoraRteSceneJoinOptions
import io.agora.rte.AgoraRteStreamEvent
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserEvent
import io.agora.rte.AgoraRteUserInfo
import io.agora.rte.AgoraRteVideoSourceType
import io.agora.rte.InternalAgoraRteUserInfo
import io.agora.rte.Logger
import io.agora.rte.internal.server.AgoraRteSceneEntryRes
import io.agora.rte.internal.server.AgoraRteSceneState
import io.agora.rte.internal.server.AgoraRteSceneStatus
import io.agora.rte.internal.server.JoinSceneRequest
import io.agora.rte.internal.server.SceneInfo
import io.agora.rte.internal.server.SceneStreamChangeType
import io.agora.rte.internal.server.SequenceRequest
import io.agora.rte.internal.server.SequenceSnapshotRes
import io.agora.rte.internal.server.ServerClient
import io.agora.rte.internal.server.SnapshotRequest
import io.agora.rte.internal.sync.cmd.CmdDataMerger
import io.agora.rte.internal.sync.cmd.CmdHandler
import io.agora.rte.internal.sync.cmd.CmdHandlerListener
import io.agora.rte.internal.sync.cmd.CmdResponseBody
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

import java.util.Collections
import java.util.function.Predicate

/**
 * CmdDataMerger's methods belong to its Companion instance; Kotlin reaches that Java field only as a value.
 */
private val cmdDataMerger: CmdDataMerger.Companion = CmdDataMerger.Companion

/**
 * Scene object tied to one sceneId. The constructor registers this instance as the event handler
 * for that channel on both the RTM and RTC managers, so their events arrive through the
 * AgoraRteSceneEventHandler overrides below.
 */
internal class AgoraRteSceneImpl(internal val appId: String, internal val sceneId: String, private val userId: String,
                                 internal val rtmManager: RtmManager, internal val rtcManager: RtcManager
): AgoraRteScene, AgoraRteSceneEventHandler, CmdHandlerListener {
    /**
     * Set through setRteEngine; doIfJoinSuccess reads it to hand the engine's media control to the
     * local user, and skips that step when it is still null.
     */
    private var rteEngine: AgoraRteEngine? = null
    private var sceneListener: AgoraRteSceneEventListener? = null
    /**
     * Token for the snapshot and sequence requests; while it is null, SyncSession sends no request
     * and only logs an error.
     */
    internal var userToken: String? = null

    private val syncSession: SyncSession
    private val cmdHandler: CmdHandler

    internal val joinResult: JoinResult
    init {
        rtmManager.createChannel(sceneId, this)
        rtcManager.createChannel(sceneId, this)

        // maxRetryCount comes from the companion object, so the snapshot request is retried up to
        // 3 times after the first failure.
        this.syncSession = SyncSession(maxRetryCount)
        this.cmdHandler = CmdHandler(this)
        this.joinResult = JoinResult()
    }

    override fun destroy() {
        // Releases the channels that the constructor created on both managers, with their handlers.
        rtcManager.leaveChannel(sceneId)
        rtmManager.channelMap.remove(sceneId)?.release()
        rtmManager.handlers.remove(sceneId)
    }

    /**
     * Copies each stream while holding the list's lock, since iterating a
     * Collections.synchronizedList is only guarded when the caller locks it; callers can then
     * change the copies without touching the session state.
     */
    override fun getAllStreams(): List<AgoraRteStreamInfo> {
        val streams: MutableList<AgoraRteStreamInfo> = mutableListOf()
        synchronized(syncSession.streamList) {
            syncSession.streamList.forEach {
                streams += it.copy()
            }
        }
        return streams
    }

    /**
     * Rebuilds each entry as a plain AgoraRteUserInfo, so the internal user records are not handed
     * out.
     */
    override fun getAllUsers(): List<AgoraRteUserInfo> {
        val users: MutableList<AgoraRteUserInfo> = mutableListOf()

        synchronized(syncSession.userList) {
            syncSession.userList.forEach {
                users += AgoraRteUserInfo(it.userId, it.userName, it.role, it.streamId)
            }
        }
        return users
    }

    override fun getLocalUser(): AgoraRteLocalUser? {
        return syncSession.localUser
    }

    /**
     * The connection state is derived only from whether sceneInfo has been set by the join entry
     * or a snapshot: null gives ABORTED, anything else gives CONNECTED.
     */
    override fun getSceneInfo(): AgoraRteSceneInfo {
        return if (syncSession.sceneInfo == null) {
            AgoraRteSceneInfo(sceneId, AgoraRteSceneConnectionState.ABORTED)
        } else {
            AgoraRteSceneInfo(sceneId, AgoraRteSceneConnectionState.CONNECTED)
        }
    }

    /**
     * Returns the session's own mutable map, which snapshots and property events keep rewriting,
     * rather than a copy.
     */
    override fun getSceneProperties(): Map<String, Any> {
        return syncSession.sceneProperties
    }

    /**
     * Returns a new map; a requested key that is absent is simply left out, so an empty keys array
     * yields an empty map.
     */
    override fun getScenePropertiesBy(keys: Array<String>): Map<String, Any> {
        return syncSession.sceneProperties.filterKeys { key ->
            key in keys
        }
    }

    /**
     * The local user's properties are read from the local user object, which
     * onSceneUserPropertyUpdated updates, while any other id is looked up in userList; an unknown
     * id gives an empty map.
     */
    override fun getUserProperties(userId: String): Map<String, Any> {
        val properties: MutableMap<String, Any> = mutableMapOf()

        if (userId != getLocalUser()?.userId) {
            syncSession.userList.find { user ->
                user.userId == userId
            }?.userProperties?.let {
                properties.putAll(it)
            }
        } else {
            getLocalUser()?.userProperties?.let {
                properties.putAll(it)
            }
        }

        return properties
    }

    /**
     * Unlike the overload above, this one searches only userList, so the local user is found only
     * through the entry that setLocalUserInfo placed there.
     */
    override fun getUserProperties(keys: Array<String>, userId: String): Map<String, Any> {
        val properties: MutableMap<String, Any> = mutableMapOf()

        syncSession.userList.forEach { user ->
            if (user.userId == userId) {
                user.userProperties?.let {
                    properties.putAll(it.filterKeys { key ->
                        key in keys
                    })
                }
            }
        }

        return properties
    }

    /**
     * Matches on the owner's userId and returns copies taken under the list lock, in the same way
     * as getAllStreams.
     */
    override fun getUserStreams(userId: String): List<AgoraRteStreamInfo> {
        val streams: MutableList<AgoraRteStreamInfo> = mutableListOf()
        synchronized(syncSession.streamList) {
            syncSession.streamList.forEach {
                if (it.owner.userId == userId) {
                    streams += it.copy()
                }
            }
        }

        return streams
    }

    /**
     * The join flags are cleared before the request, so flags left over from an earlier attempt
     * cannot complete this one; JoinCallback carries the result back to this scene.
     */
    override fun join(options: AgoraRteSceneJoinOptions,
                      callback: AgoraRteCallback<AgoraRteLocalUser>) {
        joinResult.resetJoinResult()
        val joinPayload = JoinSceneRequest(appId, sceneId, userId, options.userName,
            options.clientRole, options.streamId)
        ServerClient.join(joinPayload, JoinCallback(this, callback))
    }

    /**
     * Tells the server first and then leaves the RTC and RTM channels; the channel objects stay
     * registered until destroy.
     */
    override fun leave() {
        ServerClient.leaveScene(appId, sceneId, userId)
        rtcManager.leaveChannel(sceneId)
        rtmManager.leaveChannel(sceneId)
    }

    /**
     * A null speakers array is reported as the total volume on the local user's stream. Otherwise
     * each speaker's RTC uid is mapped back to a remote stream owner, and the volume is reported
     * against that owner's streamId, all through the local user's listener.
     */
    override fun onAudioVolumeIndication(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        if (speakers == null) {
            getLocalUser()?.streamId?.let{
                getLocalUser()?.localUserListener?.audioVolumeIndicationOfStream(it, totalVolume)
            }
        } else {
            speakers.forEach {
                // Speakers whose uid matches no remote stream are skipped.
                val user = getUserInfoByRtcUid(it.uid)
                if (user != null) {
                    user.streamId?.let { streamId ->
                        getLocalUser()?.localUserListener?.audioVolumeIndicationOfStream(streamId, it.volume)
                    }
                }
            }
        }
    }

    override fun onChannelCustomMessageReceived(message: String, fromUser: AgoraRteUserInfo) {
        sceneListener?.onChannelCustomMessageReceived(message, fromUser)
    }

    /**
     * Each RTM channel message is expected to be a JSON command body; null messages or text, and
     * text that fails to parse, are dropped and logged without reaching the queue.
     */
    override fun onChannelMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {
        Logger.d("AgoraRteScene -> channel message received ${message?.text}")
        if (message == null) return
        if (message.text == null) return

        try {
            val cmd = Gson().fromJson<CmdResponseBody<Any>>(message.text,
                object : TypeToken<CmdResponseBody<Any>>() {}.type)
            if (cmd != null) {
                syncSession.syncSequence(cmd)
            }
        }  catch (e: Exception) {
            Logger.w("parse Json Error: ${message.text}")
            Logger.w(e.toString())
        }
    }

    /**
     * On reconnect, the sequences missed while offline are fetched before the listener hears
     * CONNECTED; if that fetch fails, the listener is told ABORTED instead, with the original
     * reason.
     */
    override fun onConnectionStateChanged(state: AgoraRteSceneConnectionState,
                                          reason: AgoraRteSceneConnectionChangeReason) {
        if (state == AgoraRteSceneConnectionState.CONNECTED) {
            syncSession.fetchLostSequences(object : AgoraRteCallback<Void> {
                override fun success(v: Void?) {
                    sceneListener?.onConnectionStateChanged(state, reason, this@AgoraRteSceneImpl)
                }

                override fun fail(error: AgoraRteError) {
                    sceneListener?.onConnectionStateChanged(AgoraRteSceneConnectionState.ABORTED, reason, this@AgoraRteSceneImpl)
                }
            })
        } else {
            sceneListener?.onConnectionStateChanged(state, reason, this)
        }
    }

    override fun onLocalAudioStats(audioStats: AgoraRteLocalAudioStats) {
        getLocalUser()?.localUserListener?.onLocalAudioStats(audioStats)
    }

    override fun onLocalVideoStats(videoStats: AgoraRteLocalVideoStats) {
        getLocalUser()?.localUserListener?.onLocalVideoStats(videoStats)
    }

    override fun onRemoteAudioStats(audioStats: AgoraRteRemoteAudioStats) {
        sceneListener?.onRemoteAudioStats(audioStats)
    }

    /**
     * The RTC uid is converted to a string to match streamId; a state change for a stream not in
     * streamList is not reported.
     */
    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        val streamId = Converter.signedIntToUnsignedIntString(uid)
        val stateCode = AgoraRteRemoteVideoState.fromInt(state)
        val reasonCode = AgoraRteRemoteVideoReason.fromInt(reason)

        syncSession.streamList.find { stream ->
            stream.streamId == streamId
        }?.let {
            sceneListener?.onRemoteVideoStateChanged(it, stateCode, reasonCode, elapsed)
        }
    }

    override fun onRemoteVideoStats(videoStats: AgoraRteRemoteVideoStats) {
        sceneListener?.onRemoteVideoStats(videoStats)
    }

    override fun onRtcStats(stats: AgoraRteRtcStats) {
        sceneListener?.onRtcStats(stats)
    }

    override fun onSceneChatMessageReceived(msg: AgoraRteChatMsg) {
        Logger.d("AgoraRteScene -> room chat message received: ${msg.message}")
        sceneListener?.onSceneChatMessageReceived(msg, this)
    }

    /**
     * Messages whose sender equals the local user are not echoed back to the listener.
     */
    override fun onSceneMessageReceived(msg: AgoraRteMessage) {
        Logger.d("AgoraRteScene -> room message received: ${msg.message}")
        if (syncSession.localUser == msg.fromUser) {
            return
        }
        sceneListener?.onSceneMessageReceived(msg, this)
    }

    /**
     * Updated and deleted keys are applied to sceneProperties and reported in two separate calls:
     * the third argument is false for updates and true for deletions. A side that is null or empty
     * causes no call.
     */
    override fun onScenePropertiesChanged(properties: Map<String, Any>?,
                                          deletedProperties: Map<String, Any>?, cause: String?, operator: AgoraRteUserInfo?) {
        Logger.d("AgoraRteScene -> Room property changed: $properties")
        properties?.let { map ->
            val affectedKeys: MutableList<String> = mutableListOf()
            map.forEach {
                syncSession.sceneProperties[it.key] = it.value
                affectedKeys += it.key
            }
            if (affectedKeys.size > 0) {
                sceneListener?.onScenePropertyUpdated(this, affectedKeys,
                    false, cause, operator)
            }
        }

        deletedProperties?.let { map ->
            val affectedKeys: MutableList<String> = mutableListOf()
            map.forEach {
                syncSession.sceneProperties.remove(it.key)
                affectedKeys += it.key
            }

            if (affectedKeys.size > 0) {
                sceneListener?.onScenePropertyUpdated(this, affectedKeys, true,
                    cause, operator)
            }
        }
    }

    /**
     * A stream that CmdDataMerger already reports as present is ignored, so a repeated add event
     * changes nothing. Otherwise, the owner's equality with the local user decides whether the
     * local or the remote listener is told.
     */
    override fun onSceneStreamAdded(streamEvent: AgoraRteStreamEvent) {
        if (cmdDataMerger.containsStream(streamEvent, getAllStreams())) {
            Logger.i("stream already exists ${streamEvent.streamInfo.streamId} ${streamEvent.streamInfo.owner.userName}")
            return
        }

        syncSession.streamList.add(streamEvent.streamInfo)
        if (streamEvent.streamInfo.owner == getLocalUser()) {
            callbackLocalStreamEvent(streamEvent, SceneStreamChangeType.Add)
        } else {
            callbackRemoteStreamEvent(streamEvent, SceneStreamChangeType.Add)
        }
    }

    /**
     * A removal for a stream not in the list is ignored, so a duplicate removal is not reported
     * twice.
     */
    override fun onSceneStreamRemoved(streamEvent: AgoraRteStreamEvent) {
        if (!cmdDataMerger.containsStream(streamEvent, getAllStreams())) {
            Logger.i("stream does not exist ${streamEvent.streamInfo.streamId} " +
                    "${streamEvent.streamInfo.owner.userName}, ignore this event")
            return
        }

        syncSession.streamList.remove(streamEvent.streamInfo)
        if (streamEvent.streamInfo.owner == getLocalUser()) {
            callbackLocalStreamEvent(streamEvent, SceneStreamChangeType.Remove)
        } else {
            callbackRemoteStreamEvent(streamEvent, SceneStreamChangeType.Remove)
        }
    }

    /**
     * Unlike add and remove, an update is applied even when the stream is unknown, with only a log
     * line; the listener then sees it as a modification, not an addition.
     */
    override fun onSceneStreamUpdated(streamEvent: AgoraRteStreamEvent) {
        if (!cmdDataMerger.containsStream(streamEvent, getAllStreams())) {
            Logger.i("stream does not exist ${streamEvent.streamInfo.streamId} " +
                    "${streamEvent.streamInfo.owner.userName}, add to stream list")
        }

        // The stream of this id is replaced; an unknown stream is added rather than ignored.
        syncSession.streamList.removeIf(StreamIdPredicate(streamEvent))

        // The new info is added after the old entry with the same id is removed, so exactly one
        // entry per id remains for that stream.
        syncSession.streamList.add(streamEvent.streamInfo)

        if (streamEvent.streamInfo.owner == getLocalUser()) {
            callbackLocalStreamEvent(streamEvent, SceneStreamChangeType.Modify)
        } else {
            callbackRemoteStreamEvent(streamEvent, SceneStreamChangeType.Modify)
        }
    }

    /**
     * Users are handled before streams, and joins before departures, so userList already holds a
     * new owner by the time its streams are reported.
     */
    override fun onSceneUserJoinLeave(joinedUsers: List<InternalAgoraRteUserInfo>,
                                      leftUsers: List<AgoraRteUserEvent>,
                                      addedStreams: List<AgoraRteStreamEvent>,
                                      removedStreams: List<AgoraRteStreamEvent>) {

        handleRemoteUserJoined(joinedUsers)
        handleRemoteUserLeft(leftUsers)

        handleJoinStreamAdded(addedStreams)
        handleLeaveStreamRemoved(removedStreams)
    }

    /**
     * For the local user, the update and delete maps are applied to the local user's own
     * properties. For others, they are applied to each userList entry with a matching id. When
     * both maps are non-empty, the listener is called twice, and each call receives both maps.
     */
    override fun onSceneUserPropertyUpdated(userInfo: AgoraRteUserInfo,
                                            updateProperties: Map<String, Any>,
                                            deleteProperties: Map<String, Any>, cause: String?,
                                            operator: AgoraRteUserInfo?) {
        // The null check keeps a null local user from being treated as matching when userInfo is
        // compared by equality.
        if (getLocalUser() != null && userInfo == getLocalUser()) {
            if (updateProperties.isNotEmpty()) {
                updateProperties.forEach {
                    getLocalUser()?.userProperties?.set(it.key, it.value)
                }
                Logger.i("AgoraRteScene -> local user ${getLocalUser()?.userId} ${getLocalUser()?.userName} " +
                        "property updated ${Gson().toJson(updateProperties)}")
                getLocalUser()?.localUserListener?.onLocalUserPropertyUpdated(getLocalUser()!!, cause, operator,
                    updateProperties, deleteProperties)
            }

            if (deleteProperties.isNotEmpty()) {
                deleteProperties.forEach {
                    getLocalUser()?.userProperties?.remove(it.key)
                }
                Logger.i("AgoraRteScene -> local user ${getLocalUser()?.userId} ${getLocalUser()?.userName} " +
                        "property deleted ${Gson().toJson(deleteProperties)}")
                getLocalUser()?.localUserListener?.onLocalUserPropertyUpdated(getLocalUser()!!, cause, operator,
                    updateProperties, deleteProperties)
            }
        } else {
            syncSession.userList.forEach { user ->
                if (user.userId == userInfo.userId) {
                    if (updateProperties.isNotEmpty()) {
                        updateProperties.forEach {
                            user.userProperties?.set(it.key, it.value)
                        }
                        Logger.i("AgoraRteScene -> remote user ${user.userId} ${user.userName} " +
                                "property updated ${Gson().toJson(updateProperties)}")
                        sceneListener?.onRemoteUserPropertyUpdated(user, this, cause, updateProperties, deleteProperties)
                    }

                    if (deleteProperties.isNotEmpty()) {
                        deleteProperties.forEach {
                            user.userProperties?.remove(it.key)
                        }
                        Logger.i("AgoraRteScene -> remote user ${user.userId} ${user.userName} " +
                                "property deleted ${Gson().toJson(deleteProperties)}")
                        sceneListener?.onRemoteUserPropertyUpdated(user, this, cause, updateProperties, deleteProperties)
                    }
                }
            }
        }
    }

    /**
     * For a remote user, only the role is copied into userList; for the local user, both role and
     * userName are updated. The remote listener is called even when the user is not in userList.
     */
    override fun onSceneUserStateChanged(event: AgoraRteUserEvent) {
        if (getLocalUser()?.userId != event.userInfo.userId) {
            syncSession.userList.find { user ->
                user.userId == event.userInfo.userId
            }?.let {
                val index = syncSession.userList.indexOf(it)
                syncSession.userList[index].role = event.userInfo.role
            }
            sceneListener?.onRemoteUserInfoUpdated(event, this)
        } else {
            getLocalUser()?.role = event.userInfo.role
            getLocalUser()?.userName = event.userInfo.userName
            getLocalUser()?.localUserListener?.onLocalUserInfoUpdated(event)
        }
    }

    /**
     * An RTC user joining triggers the local user to resubscribe remote streams from its history;
     * the uid itself is not used.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        getLocalUser()?.subscribeRemoteStreamsByHistory()
    }

    override fun setParameters(param: String) {
        rtcManager.setParameters(param)
    }

    internal fun setRteEngine(rteEngine: AgoraRteEngine) {
        this.rteEngine = rteEngine
    }

    override fun setSceneEventListener(listener: AgoraRteSceneEventListener) {
        sceneListener = listener
    }

    companion object {
        /**
         * Join progress bits. All four together give 0x1111, meaning fully joined; RTC and RTM
         * together give 0x0011, meaning the channels are joined but nothing has been synced yet.
         */
        private const val tag = "AgoraRteScene"

        private const val joinFlagRtm = 0x0010
        private const val joinFlagRtc = 0x0001
        private const val joinFlagSeq = 0x1000
        private const val joinFlagSnapshot = 0x0100
        private const val joinSuccessFlag = joinFlagRtm or joinFlagRtc or joinFlagSeq or joinFlagSnapshot
        private const val joinChannelSuccessFlag = joinFlagRtc or joinFlagRtm

        /**
         * Retry limit given to SyncSession for snapshot fetches.
         */
        private const val maxRetryCount = 3
    }

    /**
     * For Add and Remove, device state is synced only when the stream is the local user's main
     * stream, so extra local streams do not change device state. A Modify always syncs.
     */
    private fun callbackLocalStreamEvent(streamEvent: AgoraRteStreamEvent, type: SceneStreamChangeType) {
        when(type){
            SceneStreamChangeType.Add -> {
                if (streamEvent.streamInfo.streamId == getLocalUser()?.streamId) {
                    syncLocalDeviceState(streamEvent, type)
                }
                getLocalUser()?.localUserListener?.onLocalStreamAdded(streamEvent)
            }
            SceneStreamChangeType.Remove -> {
                if (streamEvent.streamInfo.streamId == getLocalUser()?.streamId) {
                    syncLocalDeviceState(streamEvent, type)
                }
                getLocalUser()?.localUserListener?.onLocalStreamRemoved(streamEvent)
            }
            SceneStreamChangeType.Modify -> {
                syncLocalDeviceState(streamEvent, type)
                getLocalUser()?.localUserListener?.onLocalStreamUpdated(streamEvent)
            }
        }
    }

    /**
     * Each remote event is wrapped in a one-element list, because the listener's methods take
     * lists.
     */
    private fun callbackRemoteStreamEvent(streamEvent: AgoraRteStreamEvent, type: SceneStreamChangeType) {
        when(type) {
            SceneStreamChangeType.Add -> {
                sceneListener?.onRemoteStreamsAdded(mutableListOf(streamEvent), this)
            }
            SceneStreamChangeType.Remove -> {
                sceneListener?.onRemoteStreamsRemoved(mutableListOf(streamEvent), this)
            }
            SceneStreamChangeType.Modify -> {
                sceneListener?.onRemoteStreamUpdated(mutableListOf(streamEvent), this)
            }
        }
    }

    /**
     * Runs only when the join mask is exactly 0x0011: both channels joined and neither sync step
     * done. After that it wires the local user to this scene and its managers. It seeds the
     * streams returned by the join, sets up the local user and scene info, and then chains a
     * snapshot fetch and a sequence fetch before reporting success.
     */
    internal fun doIfJoinSuccess(localUser: AgoraRteLocalUser, result: AgoraRteSceneEntryRes,
                                callback: AgoraRteCallback<AgoraRteLocalUser>) {
        if (!joinResult.joinChannelSuccess()) return

        Logger.d("rtc and rtm join success, initializing scene entry info")

        localUser.setScene(this)
        localUser.setRtmManager(rtmManager)
        localUser.setRtcManager(rtcManager)
        rteEngine?.let {
            localUser.setMediaControl(it.agoraRteMediaControl)
        }

        result.user.streams?.forEach {
            // A state greater than 0 counts as present, so a state of 0 or below gives a stream
            // without video or audio.
            val hasVideo = it.videoState > 0
            val hasAudio = it.audioState > 0

            syncSession.streamList.add(AgoraRteStreamInfo(localUser, it.streamUuid, it.streamName,
                AgoraRteVideoSourceType.getType(it.videoSourceType), AgoraRteAudioSourceType.getType(it.audioSourceType),
                hasVideo, hasAudio, it.updateTime))
        }

        // The local user must be set before the snapshot runs, because syncSnapshot uses it to
        // decide whether to append the local user and its streams.
        syncSession.setLocalUserInfo(localUser)
        syncSession.initSceneInfo(result)

        // fetch snapshot after join
        syncSession.fetchSnapshot(object : AgoraRteCallback<Void> {
            override fun success(v: Void?) {
                Logger.d("AgoraRteScene join and fetch snapshot success")
                // The snapshot flag is set before fetching sequences, so joinSuccess can become
                // true only after both steps have succeeded.
                joinResult.setSnapshotSync()
                tryFetchLostSequences(localUser, callback)
            }

            override fun fail(error: AgoraRteError) {
                callback.fail(error)
            }
        })
    }

    /**
     * Only the local user's main streamId is excluded, so other streams owned by the local user
     * stay in this list.
     */
    private fun getAllRemoteStreams(): List<AgoraRteStreamInfo> {
        val streams: MutableList<AgoraRteStreamInfo> = mutableListOf()
        synchronized(syncSession.streamList) {
            syncSession.streamList.forEach {
                if (it.streamId != getLocalUser()?.streamId) {
                    streams += it.copy()
                }
            }
        }
        return streams
    }

    /**
     * Entries are added as they are, not copied, and the local user is left out by comparing
     * userId.
     */
    private fun getAllRemoteUsers(): List<AgoraRteUserInfo> {
        val users: MutableList<AgoraRteUserInfo> = mutableListOf()
        syncSession.userList.forEach {
            if (it.userId != getLocalUser()?.userId) {
                users += it
            }
        }
        return users
    }

    /**
     * Compares each remote stream id, converted to a signed int, with the RTC uid and returns the
     * owner of the first match, or null if there is none.
     */
    private fun getUserInfoByRtcUid(uid: Int): AgoraRteUserInfo? {
        getAllRemoteStreams().forEach {
            val signedUid = Converter.stringToSignedInt(it.streamId)
            if (signedUid == uid) {
                return it.owner
            }
        }
        return null
    }

    /**
     * Clears the flags so that a later join starts from 0, then passes the error on unchanged.
     */
    internal fun handleJoinFail(error: AgoraRteError, callback: AgoraRteCallback<AgoraRteLocalUser>) {
        joinResult.resetJoinResult()
        callback.fail(error)
    }

    /**
     * The map lets each added stream be matched back to the event that carried it, so its cause is
     * kept; a later event with the same streamId replaces an earlier one. The list returned by the
     * merger holds the streams to report. The local user's streams among them are reported through
     * the local listener, and the rest through onRemoteStreamsAdded.
     */
    private fun handleJoinStreamAdded(streamEvents: List<AgoraRteStreamEvent>) {
        val streamEventsMap: MutableMap<String, AgoraRteStreamEvent> = mutableMapOf()
        streamEvents.forEach { event ->
            streamEventsMap[event.streamInfo.streamId] = event
        }
        val streamInfoList: MutableList<AgoraRteStreamInfo> = mutableListOf()
        streamEvents.forEach { streamEvent ->
            streamInfoList += streamEvent.streamInfo
        }

        val unmatchedStreams: MutableList<AgoraRteStreamInfo>
                = cmdDataMerger.mergeStreamInfoAndReturnNotInList(streamInfoList, syncSession.streamList)
        getLocalUser()?.let { localUser ->
            val localStreams = cmdDataMerger.removeUserStreamFromList(localUser, unmatchedStreams)
            localStreams.forEach {
                Logger.i("AgoraRteScene -> local stream added ${it.streamId}")
                streamEventsMap[it.streamId]?.let { event ->
                    syncLocalDeviceState(event, SceneStreamChangeType.Add)
                }
                // A new event is built from the merged stream info; only the cause is taken from
                // the original event.
                getLocalUser()?.localUserListener?.onLocalStreamAdded(AgoraRteStreamEvent(it, null,
                    streamEventsMap[it.streamId]?.cause))
            }
        }


        if (unmatchedStreams.size > 0) {
            val addedStreamList: MutableList<AgoraRteStreamEvent> = mutableListOf()
            // The log shows every incoming event, not just the unmatched ones that are reported.
            Logger.i("AgoraRteScene -> remote streams added ${Gson().toJson(streamEvents)}")
            unmatchedStreams.forEach {
                val streamEvent = AgoraRteStreamEvent(it, null, streamEventsMap[it.streamId]?.cause)
                addedStreamList += streamEvent
            }
            sceneListener?.onRemoteStreamsAdded(addedStreamList, this)
        }
    }

    /**
     * Mirrors handleJoinStreamAdded for departures: events are keyed by streamId to recover their
     * cause, and the streams returned by removeStreamInfo are reported to the remote listener.
     */
    private fun handleLeaveStreamRemoved(streamEvents: List<AgoraRteStreamEvent>) {
        val streamEventsMap: MutableMap<String, AgoraRteStreamEvent> = mutableMapOf()
        streamEvents.forEach() {
            streamEventsMap[it.streamInfo.streamId] = it
        }
        val streamInfoList: MutableList<AgoraRteStreamInfo> = mutableListOf()
        streamEvents.forEach { streamEvent ->
            streamInfoList += streamEvent.streamInfo
        }

        getLocalUser()?.let {
            cmdDataMerger.removeUserStreamFromList(it, streamInfoList)
        }

        val unmatchedStreams: MutableList<AgoraRteStreamInfo>
                = cmdDataMerger.removeStreamInfo(streamInfoList, syncSession.streamList)

        if (unmatchedStreams.size > 0) {
            val removedStreamList: MutableList<AgoraRteStreamEvent> = mutableListOf()
            Logger.i("AgoraRteScene -> remote streams removed ${Gson().toJson(streamEvents)}")
            unmatchedStreams.forEach {
                val streamEvent = AgoraRteStreamEvent(it, null, streamEventsMap[it.streamId]?.cause)
                removedStreamList += streamEvent
            }

            sceneListener?.onRemoteStreamsRemoved(removedStreamList, this)
        }
    }

    /**
     * Users already present in userList, compared by equality, are skipped, so a repeated join
     * event is not reported. When the local user appears, its role and name are refreshed, and it
     * is included in the list sent to onRemoteUsersJoined.
     */
    private fun handleRemoteUserJoined(users: List<InternalAgoraRteUserInfo>) {
        val userList: MutableList<AgoraRteUserInfo> = mutableListOf()

        users.forEach {user ->
            if (!syncSession.userList.contains(user)) {
                syncSession.userList.add(user)
                if (user != getLocalUser()) {
                    userList += AgoraRteUserInfo(user.userId, user.userName, user.role, user.streamId)
                } else {
                    getLocalUser()?.let {
                        it.role = user.role
                        it.userName = user.userName
                        userList += it
                    }
                }
            }
        }

        if (userList.size > 0) {
            sceneListener?.onRemoteUsersJoined(userList, this)
        }
    }

    /**
     * The local user is never removed from userList or reported here, although a log line is still
     * written for it. Remote users are removed by the equality of rebuilt internal records whose
     * last two fields are null.
     */
    private fun handleRemoteUserLeft(users: List<AgoraRteUserEvent>) {
        val remoteUsers: MutableList<AgoraRteUserEvent> = mutableListOf()
        val internalUsers: MutableList<InternalAgoraRteUserInfo> = mutableListOf()

        users.forEach { user ->
            if (user.userInfo != getLocalUser()) {
                internalUsers += InternalAgoraRteUserInfo(user.userInfo.userId, user.userInfo.userName,
                    user.userInfo.role, user.userInfo.streamId, null, null)
                remoteUsers += user
            }

            Logger.i("AgoraRteScene -> scene user left ${user.userInfo.userId} " +
                    "${user.userInfo.userName} by ${user.operator?.userId} ${user.operator?.userName}")
        }

        syncSession.userList.removeAll(internalUsers)

        if (remoteUsers.size > 0) {
            sceneListener?.onRemoteUserLeft(remoteUsers, this)
        }
    }

    /**
     * Runs once, after the join has succeeded. The first stream owned by the local user is
     * reported as a local stream added, and device state is synced only if that stream is the
     * user's main stream. Then the remote users and remote streams that are already present are
     * reported in one call each.
     */
    private fun invokeInitializationCallbacks() {
        synchronized(syncSession.streamList) {
            for (stream in syncSession.streamList) {
                if (stream.owner == syncSession.localUser) {
                    val event = AgoraRteStreamEvent(
                        AgoraRteStreamInfo(
                            stream.owner,
                            stream.streamId,
                            stream.streamName,
                            stream.videoSourceType,
                            stream.audioSourceType,
                            stream.hasVideo,
                            stream.hasAudio,
                            stream.updateTime
                        ), null, null
                    )

                    if (stream.streamId == stream.owner.streamId) {
                        syncLocalDeviceState(event, SceneStreamChangeType.Add)
                    }

                    getLocalUser()?.localUserListener?.onLocalStreamAdded(event)

                    // only the first local stream is reported here
                    break
                }
            }
        }

        Logger.i("AgoraRteScene remote users initialize callback")
        sceneListener?.onRemoteUsersInitialized(getAllRemoteUsers(), this)
        Logger.i("AgoraRteScene remote streams initialize callback")
        sceneListener?.onRemoteStreamsInitialized(getAllRemoteStreams(), this)

    }

    /**
     * On removal, both video and audio are reported with false and true. Otherwise, video gets
     * whether the source is a camera and the inverse of hasVideo, and audio gets whether the
     * source is a mic and the inverse of hasAudio. For example, a camera stream with hasVideo
     * false gives video arguments true and true.
     */
    private fun syncLocalDeviceState(streamEvent: AgoraRteStreamEvent, type: SceneStreamChangeType) {
        if (type == SceneStreamChangeType.Remove) {
            getLocalUser()?.receiveLocalMediaStreamState(streamEvent.streamInfo.streamId,
                false, true, AgoraRteMediaStreamType.video)
            getLocalUser()?.receiveLocalMediaStreamState(streamEvent.streamInfo.streamId,
                false, true, AgoraRteMediaStreamType.audio)
        } else {
            getLocalUser()?.receiveLocalMediaStreamState(streamEvent.streamInfo.streamId,
                streamEvent.streamInfo.videoSourceType == AgoraRteVideoSourceType.camera,
                !streamEvent.streamInfo.hasVideo, AgoraRteMediaStreamType.video)
            getLocalUser()?.receiveLocalMediaStreamState(streamEvent.streamInfo.streamId,
                streamEvent.streamInfo.audioSourceType == AgoraRteAudioSourceType.mic,
                !streamEvent.streamInfo.hasAudio, AgoraRteMediaStreamType.audio)
        }
    }

    /**
     * The order on success matters: the flag completes the join mask to 0x1111, then the caller
     * gets the local user, then the initial state is reported, and only then are queued commands
     * applied. On failure, the flag stays unset, so commands keep waiting in the queue.
     */
    private fun tryFetchLostSequences(localUser: AgoraRteLocalUser, callback: AgoraRteCallback<AgoraRteLocalUser>) {
        syncSession.fetchLostSequences(object : AgoraRteCallback<Void> {
            override fun success(v: Void?) {
                Logger.i("AgoraRteScene try to fetch lost sequence first time after joining the scene")
                joinResult.setSeqSync()
                callback.success(localUser)
                invokeInitializationCallbacks()
                syncSession.startCommandQueue()
            }

            override fun fail(error: AgoraRteError) {
                Logger.w("AgoraRteScene fail to fetch lost sequence for user ${localUser.userId} scene $sceneId")
                callback.fail(error)
            }
        })
    }

    /**
     * Holds the mirrored scene state and the sequence cursor. lastSeqId is the last sequence
     * applied, and incoming commands must continue from it without a gap. While synchronizing is
     * true, queued commands wait, so a snapshot or gap fetch cannot interleave with applying
     * commands.
     */
    inner class SyncSession(val maxTryCount: Int) {
        private var lastSeqId: Int = 0
        /**
         * Counts consecutive snapshot failures; it is reset to 0 on success or once retries run
         * out.
         */
        var snapshotRetryCount = 0
        var sequenceListRetryCount = 0
        var localUser: AgoraRteLocalUser? = null
        var sceneStatus: AgoraRteSceneStatus? = null
        var sceneInfo: SceneInfo? = null

        val pendingQueue: SyncCommandQueue = SyncCommandQueue()
        private var synchronizing: Boolean = false


        /**
         * Both lists are synchronized wrappers: single calls are guarded, but iteration still
         * needs the list's lock.
         */
        val userList: MutableList<InternalAgoraRteUserInfo> = Collections.synchronizedList(mutableListOf<InternalAgoraRteUserInfo>())
        val streamList: MutableList<AgoraRteStreamInfo> = Collections.synchronizedList(mutableListOf<AgoraRteStreamInfo>())
        /**
         * A plain map with no locking, replaced whole by snapshots and the join entry and changed
         * key by key by property events.
         */
        val sceneProperties: MutableMap<String, Any> = mutableMapOf()

        /**
         * 拉取sequence间隔序列
         */
        private fun fetchLostSequences(fromId: Int, range: Int?, callback: AgoraRteCallback<Void>) {
            // Marks synchronizing before the request, so syncNextCommand pauses until the flag is
            // cleared. With no userToken, nothing is requested, only an error is logged and
            // callback is not called.
            Logger.d("fetch lost data from id $fromId count $range")
            setSynchronizing(true)
            userToken?.let {
                val requestBody = SequenceRequest(it, appId, sceneId, fromId, range)
                ServerClient.fetchSequence(requestBody, FetchLostSequencesCallback(this, fromId, range, callback))
            }

            userToken ?: run {
                Logger.e("fetchLostSequence empty user time error")
            }
        }

        /**
         * Applies queued commands in sequence order, one per call, recursing while the queue still
         * has items. Take lastSeqId 5. A head of 6 gives diff 1, so it is applied and the cursor
         * becomes 6. A head of 5 or less is dropped as obsolete. A head of 9 gives diff 4: the
         * queue is cleared and sequences 6 to 9 are requested from the server.
         */
        fun syncNextCommand() {
            if (isSynchronizing()) {
                Logger.w("Waiting for current synchronization progress done")
                return
            }

            val cmd = pendingQueue.peak()
            if (cmd == null) {
                return
            }

            val diff = cmd.sequence - lastSeqId
            Logger.d("Command ${cmd.sequence} being processed, last sequence id $lastSeqId, difference $diff")
            when {
                diff == 1 -> {
                    Logger.d("AgoraRteScene -> continuous sequence found, " +
                            "and sync sequence ${cmd.sequence} to scene status")
                    // The command is removed before it is handled, and the cursor moves only after
                    // the handler returns.
                    pendingQueue.poll()
                    cmdHandler.handleCmdMessage(cmd)
                    lastSeqId = cmd.sequence
                    if (pendingQueue.isEmpty()) {
                        return
                    }
                }
                diff > 1 -> {
                    // get the missing command between from and to sequence
                    val from = lastSeqId + 1
                    Logger.d("sequence lost from ${from} count $diff, " +
                            "need to fetch before handling them")
                    // The whole queue is dropped, including commands after the gap, because the
                    // requested range already reaches the head's sequence.
                    pendingQueue.clear()
                    fetchLostSequences(from, diff, object : AgoraRteCallback<Void> {
                        override fun success(param: Void?) {
                            Logger.d("lost sequences from $from count $diff fetched")
                        }

                        override fun fail(error: AgoraRteError) {
                            Logger.w("fail to fetch lost sequences from $from count $diff")
                        }
                    })
                    return
                }
                else -> {
                    Logger.d("obsolete command ${cmd.sequence} ignored")
                    pendingQueue.poll()
                    if (pendingQueue.isEmpty()) {
                        return
                    }
                }
            }
            syncNextCommand()
        }

        /**
         * Applies a full snapshot. Scene info and properties are replaced, and users and streams
         * are merged from the snapshot's users. When the snapshot leaves out the local user, that
         * user and its existing streams are added back, so the local entry survives. Finally, the
         * cursor jumps to the snapshot's sequence. A null snapshot changes nothing.
         */
        fun syncSnapshot(snapshotSync: SequenceSnapshotRes?) {
            snapshotSync?.snapshot?.room?.roomInfo?.let {
                sceneInfo = SceneInfo(it.roomUuid, it.roomName)
            }

            snapshotSync?.snapshot?.room?.roomProperties?.let{
                sceneProperties.clear()
                sceneProperties.putAll(it)
            }

            snapshotSync?.snapshot?.users?.let { users ->
                val userList: MutableList<InternalAgoraRteUserInfo> = mutableListOf()
                var userTokenIncluded = false

                users.forEach { user ->
                    if (user.userUuid == localUser?.userId) {
                        userTokenIncluded = true
                    }
                    userList += user.toAgoraRteUserInfo()
                }

                // if user list from snapshot does not contain current
                // local user, add local user to the user list and initialize
                // scene status with it
                if (!userTokenIncluded) {
                    localUser?.let {
                        userList += it
                    }
                }

                cmdDataMerger.updateWithOnlineUsers(userList, this.userList)
                // The online count is taken after the merge, so it includes the local user that
                // was added back.
                sceneStatus?.onlineUsersCount = this.userList.size

                val streams: MutableList<AgoraRteStreamInfo> = mutableListOf()
                users.forEach { user ->
                    streams += user.agoraRteStreamInfo
                }
                if (!userTokenIncluded) {
                    // user does not contain local user, add local user streams
                    localUser?.let { user ->
                        this.streamList.forEach { stream ->
                            if (stream.owner.userId == user.userId) {
                                streams += stream
                            }
                        }
                    }
                }
                cmdDataMerger.updateStreamInfoWithUserOnline(streams, this.streamList)
            }
            snapshotSync?.let {
                // Later commands are compared against this value; anything at or below it is
                // treated as already applied.
                lastSeqId = it.sequence
            }
            Logger.d("snapshot sequence id " + lastSeqId)
        }

        /**
         * Requests everything after the current cursor; a null range leaves the count to the
         * server.
         */
        fun fetchLostSequences(callback: AgoraRteCallback<Void>) {
            fetchLostSequences(lastSeqId + 1, null, callback)
        }

        /**
         * Failures retry by calling this method again with the same callback, up to maxTryCount
         * extra attempts. With a limit of 3, there are at most 4 requests before the callback
         * fails. synchronizing stays true across retries and is cleared only on the final success
         * or failure.
         */
        fun fetchSnapshot(callback: AgoraRteCallback<Void>) {
            Logger.i("Fetching full-range scene state, scene id $sceneId")
            setSynchronizing(true)
            userToken?.let {
                val requestBody = SnapshotRequest(it, appId, sceneId)
                ServerClient.fetchSnapshot(requestBody, object : AgoraRteCallback<SequenceSnapshotRes> {
                    override fun success(param: SequenceSnapshotRes?) {
                        snapshotRetryCount = 0
                        syncSnapshot(param)
                        setSynchronizing(false)
                        callback.success(null)
                    }

                    override fun fail(error: AgoraRteError) {
                        if (snapshotRetryCount < maxTryCount) {
                            snapshotRetryCount++
                            fetchSnapshot(callback)
                        } else {
                            snapshotRetryCount = 0
                            setSynchronizing(false)
                            callback.fail(error)
                        }
                    }
                })
            }

            userToken ?: run {
                Logger.e("AgoraRteScene -> fetchSnapshot user token is missing")
            }
        }

        /**
         * Seeds state from the join response. When the room carries no state, the scene defaults
         * to INIT with start time 0. The online count reads userList as it is now, which includes
         * the local user added by setLocalUserInfo just before.
         */
        fun initSceneInfo(sceneEntry: AgoraRteSceneEntryRes) {
            sceneEntry.room.roomProperties?.let {
                sceneProperties.clear()
                sceneProperties.putAll(it)
            }

            sceneInfo = SceneInfo(sceneEntry.room.roomInfo.roomUuid, sceneEntry.room.roomInfo.roomName)
            var sceneState: AgoraRteSceneState = AgoraRteSceneState.INIT
            var startTime: Long = 0
            sceneEntry.room.state?.let {
                sceneState = Converter.convertSceneState(it.state)
                startTime = it.startTime
            }
            sceneStatus = AgoraRteSceneStatus(sceneState, startTime,this.userList.size)
        }

        @Synchronized
        fun isSynchronizing(): Boolean {
            return synchronizing
        }

        /**
         * Removing before adding keeps only one entry for the local user, and moves it to the end
         * of userList.
         */
        fun setLocalUserInfo(localUserInfo: AgoraRteLocalUser) {
            localUser = localUserInfo
            userList.remove(localUserInfo)
            userList.add(localUserInfo)
        }

        @Synchronized
        fun setSynchronizing(isSync: Boolean) {
            synchronizing = isSync
        }

        fun startCommandQueue() {
            Logger.d("trigger command processing when joining success," +
                    " current join state is ${joinResult.joinSuccess()}")
            syncNextCommand()
        }

        /**
         * Sequences at or below the cursor are dropped at once. Newer ones are always queued, but
         * processed only when the join is complete and no fetch is running. Otherwise they wait
         * for startCommandQueue or the next call.
         */
        fun syncSequence(cmd: CmdResponseBody<Any>) {
            if (cmd.sequence <= lastSeqId) {
                Logger.d("AgoraRteScene -> obsolete sequence id ${cmd.sequence} " +
                        "current seq id is $lastSeqId")
                return
            }

            synchronized(pendingQueue) {
                Logger.d("insert command message, sequence id ${cmd.sequence}")
                pendingQueue.insert(cmd)
            }

            if (!joinResult.joinSuccess()
                || isSynchronizing()) {
                Logger.d("AgoraRteScene -> sequence ${cmd.sequence} not processed" +
                        ", join success ${joinResult.joinSuccess()}" +
                        ", synchronizing ${isSynchronizing()}")
                return
            }
            Logger.d("AgoraRteScene -> command ${cmd.sequence} inserted to " +
                    "pending command queue")
            syncNextCommand()
        }
    }

    /**
     * Join progress flags: rtc joined (0x0001), rtm joined (0x0010),
     * snapshot synced (0x0100), sequence list synced (0x1000).
     */
    inner class JoinResult {
        private var joinResult: Int = 0x0000

        /**
         * True only for exactly 0x0011. As soon as either sync flag is set, it turns false, so
         * doIfJoinSuccess does not proceed again within the same join.
         */
        @Synchronized
        fun joinChannelSuccess(): Boolean {
            return joinResult == (joinChannelSuccessFlag)
        }

        @Synchronized
        fun joinSuccess(): Boolean {
            return joinResult == (joinSuccessFlag)
        }

        @Synchronized
        fun resetJoinResult() {
            joinResult = 0x0000
        }

        @Synchronized
        fun setRtcJoined() {
            joinResult = joinResult or joinFlagRtc
        }

        @Synchronized
        fun setRtmJoined() {
            joinResult = joinResult or joinFlagRtm
        }

        @Synchronized
        fun setSeqSync() {
            joinResult = joinResult or joinFlagSeq
        }

        @Synchronized
        fun setSnapshotSync() {
            joinResult = joinResult or joinFlagSnapshot
        }
    }

    /**
     * Orders commands by sequence: the map holds each command by its number, and the list keeps
     * the numbers sorted ascending. A sequence that is already queued is ignored, so a duplicate
     * message keeps the first copy.
     */
    class SyncCommandQueue {
        private val map: MutableMap<Int, CmdResponseBody<Any>> = LinkedHashMap()
        private var list: MutableList<Int> = mutableListOf()

        @Synchronized
        fun insert(cmd: CmdResponseBody<Any>) {
            if (!map.containsKey(cmd.sequence)) {
                map[cmd.sequence] = cmd
                list += cmd.sequence

                if (list.size > 1) {
                    // The list is sorted after each insert, so commands that arrive out of order
                    // come out in order: inserting 8, 6 and 7 gives 6, 7, 8.
                    Collections.sort(list)
                }
            }
        }

        @Synchronized
        fun clear() {
            map.clear()
            list.clear()
        }

        @Synchronized
        fun isEmpty(): Boolean {
            return list.size <= 0
        }

        @Synchronized
        fun nextCommandId(): Int {
            // Throws on an empty queue because it indexes the list directly, unlike peak and poll,
            // which return null.
            return list[0]
        }

        @Synchronized
        fun peak(): CmdResponseBody<Any>? {
            if (isEmpty()) {
                return null
            }
            // Returns the lowest sequence without removing it, so syncNextCommand can decide
            // whether to apply it, drop it or fetch a gap.
            return map[list[0]]
        }

        @Synchronized
        fun poll(): CmdResponseBody<Any>? {
            if (isEmpty()) {
                return null
            }
            // Removes the lowest number from the list and its command from the map together,
            // keeping both structures in step.
            return map.remove(list.removeAt(0))
        }
    }
}
