/*
 * Turns incoming sync command messages into calls on a CmdHandlerListener. The handler serializes
 * the body to JSON, reads its cmd id, and then parses the same JSON again into the payload class
 * for that command. It converts the payload into user, stream, property or message events for the
 * listener. Single and batched stream changes both go through dealStreamActionMsg, which picks
 * added, updated or removed from the action value. Room state and mute changes, and any cmd value
 * not listed, produce no callback.
 */
package io.agora.rte.internal.sync.cmd

import io.agora.rte.AgoraRteAudioSourceType
import io.agora.rte.AgoraRteStreamEvent
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserEvent
import io.agora.rte.AgoraRteUserInfo
import io.agora.rte.AgoraRteVideoSourceType
import io.agora.rte.InternalAgoraRteUserInfo
import io.agora.rte.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * The only state is the listener and a log tag, so each message is handled independently of
 * earlier ones.
 */
internal class CmdHandler(private val listener: CmdHandlerListener) {
    private val tag = CmdHandler::class.java.simpleName

    /**
     * Gson turns a null body into the string "null", but the null check stops it before dispatch,
     * so a null body does nothing.
     */
    fun handleCmdMessage(body: CmdResponseBody<Any>?) {
        val strCmd = Gson().toJson(body)
        if (body != null) {
            dispatchChannelMsg(strCmd)
        }
    }

    /**
     * Parse cmd based on JSON message
     * @param strMsg
     */
    private fun dispatchChannelMsg(strMsg:String){
        // This first parse only needs the cmd field, so data is left as Any. Each branch below
        // parses the string again with a concrete TypeToken, so Gson builds the right payload
        // class.
        val cmd = (Gson().fromJson(strMsg, object :
            TypeToken<CmdResponseBody<Any>>() {}.type) as CmdResponseBody<Any>).cmd
        if(cmd == CmdId.RoomStateChange.value || cmd == CmdId.RoomMuteStateChange.value){
            //Room state changes are ignored
        }else if(cmd == CmdId.RoomPropertyChangeBatch.value || cmd == CmdId.RoomPropertyChanged.value){
            //Room properties changed
            Logger.d("$tag room property changed $strMsg")
            val body = (Gson().fromJson(strMsg, object : TypeToken<CmdResponseBody<CMDScenePropertyRes>>() {}.type) as CmdResponseBody<CMDScenePropertyRes>)
            // The !! throws a NullPointerException when the message has no data. Nothing here
            // catches it, so it propagates to the caller of handleCmdMessage.
            val data = body.data!!
            val operator = if(data.operator != null) AgoraRteUserInfo(data.operator.userUuid,data.operator.userName, data.operator.role,"") else null
            // Insert puts the changed properties in the first map argument and Delete puts them in
            // the second. Any other action value sends no callback.
            if(data.action == ScenePropertyAction.Insert.value){
                listener.onScenePropertiesChanged(data.changeProperties, null, data.cause?.toString(), operator)
            }else if(data.action == ScenePropertyAction.Delete.value){
                listener.onScenePropertiesChanged(null, data.changeProperties, data.cause?.toString(), operator)
            }
        }else if(cmd == CmdId.ChannelMsgReceived.value){
            //Received message in channel
            Logger.d("$tag channel message received $strMsg")
            // CmdUtil parses the whole JSON string into the chat message that is handed to the
            // listener.
            val msg = CmdUtil.INSTANCE.buildMessage(strMsg)
            Logger.d("$tag channel message parsed ${msg.message} ${msg.fromUser.userName} ${msg.fromUser.userUuid}")
            listener.onSceneChatMessageReceived(msg)
        }else if(cmd == CmdId.ChannelCustomMsgReceived.value){
            //Channel custom message received
            Logger.d("$tag custom channel message received $strMsg")
            val body = (Gson().fromJson(strMsg, object : TypeToken<CmdResponseBody<CMDCustomPeerMessage>>() {}.type) as CmdResponseBody<CMDCustomPeerMessage>)
            val data = body.data!!
            // The custom message is passed on as parsed, together with the sender's uuid, name and
            // role.
            val userInfo = AgoraRteUserInfo(data.fromUser.userUuid, data.fromUser.userName, data.fromUser.role, null)
            listener.onChannelCustomMessageReceived(data.message, userInfo)
        }else if(cmd == CmdId.UserJoinOrLeave.value){
            Logger.d("$tag user join leave message received $strMsg")
            val body = (Gson().fromJson(strMsg, object : TypeToken<CmdResponseBody<RtmUserInOutMsg>>() {}.type) as CmdResponseBody<RtmUserInOutMsg>)
            val data = body.data!!
            val onlineUserList: ArrayList<InternalAgoraRteUserInfo> = ArrayList()
            val offlineUserList: ArrayList<AgoraRteUserEvent> = ArrayList()
            val onlineStreamList: ArrayList<AgoraRteStreamEvent> = ArrayList()
            val offlineStreamList: ArrayList<AgoraRteStreamEvent> = ArrayList()
            //Collect online users
            data.onlineUsers.forEach {
                val userInfo = it.toAgoraRteUserInfo()
                onlineUserList.add(userInfo)
                if(it.streams != null){
                    it.streams.forEach {
                        // Each stream of a user who came online is tagged with that user's id,
                        // name and role. It gets no operator, only the batch-wide cause.
                        onlineStreamList.add(AgoraRteStreamEvent(it.toAgoraRteStreamInfo(userInfo.userId, userInfo.userName, userInfo.role), null, data.cause?.toString()))
                    }
                }
            }
            //Collect offline users
            data.offlineUsers.forEach {
                val userInfo = it.toAgoraRteUserInfo()
                // Unlike online users, each offline entry carries its own operator, if present, on
                // both the user event and the events for that user's streams.
                offlineUserList.add(AgoraRteUserEvent(userInfo, it.operator?.toAgoraRteUserInfo(), data.cause?.toString()))
                if(it.streams != null){
                    it.streams.forEach { stream ->
                        offlineStreamList.add(AgoraRteStreamEvent(stream.toAgoraRteStreamInfo(userInfo.userId, userInfo.userName, userInfo.role), it.operator?.toAgoraRteUserInfo(), data.cause?.toString()))
                    }
                }
            }
            // A single callback delivers all four lists, even when some or all of them are empty.
            listener.onSceneUserJoinLeave(onlineUserList, offlineUserList, onlineStreamList, offlineStreamList)
        }else if(cmd == CmdId.UserStateChange.value){
            //User state changed
            Logger.d("$tag user state changed: $strMsg")
            val body = (Gson().fromJson(strMsg, object : TypeToken<CmdResponseBody<CMDUserStateMsg>>() {}.type) as CmdResponseBody<CMDUserStateMsg>)
            val data = body.data!!
            // The user event pairs the changed user with the operator's uuid, name and role, plus
            // the cause as a string.
            val userInfo = AgoraRteUserInfo( data.userUuid,data.userName, data.role,null)
            listener.onSceneUserStateChanged(AgoraRteUserEvent(userInfo, AgoraRteUserInfo( data.operator.userUuid, data.operator.userName,data.operator.role, null),
                data.cause?.toString()))
        }else if(cmd == CmdId.UserPropertyChanged.value || cmd == CmdId.UserPropertiesChangedBatch.value){
            //User properties changed
            Logger.d("$tag user property changed: $strMsg")
            val body = (Gson().fromJson(strMsg, object : TypeToken<CmdResponseBody<CMDUserPropertyRes>>() {}.type) as CmdResponseBody<CMDUserPropertyRes>)
            val data = body.data!!
            // deleteProperty is never filled. The changed properties always travel in
            // updateProperty, and the action only decides which argument slot receives them.
            val deleteProperty = mutableMapOf<String, Any>()
            val updateProperty = mutableMapOf<String, Any>()
            updateProperty.putAll(data.changeProperties)
            var jsonCause: Any?
            try {
                // Gson returns null for a null cause string. Text that is not a JSON object
                // throws, and the catch below also turns that into null.
                jsonCause = Gson().fromJson(data.cause, object : TypeToken<MutableMap<String, Any>>() {}.type)
            } catch (e: Exception) {
                // The listener gets no cause when the cause cannot be parsed.
                Logger.e("json parse error: ${data.cause}")
                e.printStackTrace()
                jsonCause = null
            }
            val operator = if(data.operator != null) AgoraRteUserInfo(data.operator.userUuid,data.operator.userName,data.operator.role,"") else null
            // For Update the changes fill the second argument and an empty map fills the third.
            // For Delete the two maps swap, so the changes land in the third argument.
            if(data.action == PropertyChangeType.Update.value){
                listener.onSceneUserPropertyUpdated(data.fromUser.toAgoraRteUserInfo(), updateProperty, deleteProperty, jsonCause?.toString(), operator)
            }else if(data.action == PropertyChangeType.Delete.value){
                listener.onSceneUserPropertyUpdated(data.fromUser.toAgoraRteUserInfo(), deleteProperty, updateProperty, jsonCause?.toString(), operator)
            }
        }else if(cmd == CmdId.StreamStateChange.value){
            Logger.d("$tag stream state changed received $strMsg")
            val body = (Gson().fromJson(strMsg, object : TypeToken<CmdResponseBody<CMDStreamActionMsg>>() {}.type) as CmdResponseBody<CMDStreamActionMsg>)
            val data = body.data!!
            dealStreamActionMsg(data)
        }else if(cmd == CmdId.StreamStateChangeBatch.value){
            Logger.d("$tag stream state changed batch received $strMsg")
            val body = (Gson().fromJson(strMsg, object : TypeToken<CmdResponseBody<CMDStreamBatchActionMsg>>() {}.type) as CmdResponseBody<CMDStreamBatchActionMsg>)
            val data = body.data!!
            // In a batch only the first stream carries the cause. For example, with three streams
            // and cause "x", the first event gets "x" and the other two get null.
            var cause:String? = data.cause?.toString()
            data.streams.forEach {
                dealStreamActionMsg(it, cause)
                cause = null
            }
        }
    }

    private fun dealStreamActionMsg(streamActionMsg: CMDStreamActionMsg, cause: String? = null){
        // A stream counts as having video only when videoState equals Open. A null or any other
        // state gives false, and audio follows the same rule.
        val hasVideo = if (streamActionMsg.videoState != null) streamActionMsg.videoState == AgoraRteVideoState.Open.value else false
        val hasAudio = if (streamActionMsg.audioState != null) streamActionMsg.audioState == AgoraRteAudioState.Open.value else false
        // A missing updateTime becomes 0L. Source types are mapped from their raw values through
        // getType.
        val streamInfo = AgoraRteStreamInfo(streamActionMsg.fromUser.toAgoraRteUserInfo(), streamActionMsg.streamUuid, streamActionMsg.streamName, AgoraRteVideoSourceType.getType(streamActionMsg.videoSourceType), AgoraRteAudioSourceType.getType(streamActionMsg.audioSourceType), hasVideo, hasAudio, if (streamActionMsg.updateTime != null) streamActionMsg.updateTime else 0L )
        // Unlike the single-message branches above, the operator is converted without a null
        // check.
        val event = AgoraRteStreamEvent(streamInfo, streamActionMsg.operator.toAgoraRteUserInfo(), cause)
        Logger.d("audio source value: ${streamActionMsg.audioSourceType} transformed type is ${AgoraRteAudioSourceType.getType(streamActionMsg.audioSourceType)}, audio state ${streamActionMsg.audioState}")
        Logger.d("video source value: ${streamActionMsg.videoSourceType} transformed type is ${AgoraRteVideoSourceType.getType(streamActionMsg.videoSourceType)}, video state ${streamActionMsg.videoState}")
        // Add, Modify and Remove map to added, updated and removed callbacks. Any other action
        // value only logs the source types and sends nothing.
        if(streamActionMsg.action == CMDStreamAction.Add.value) {
            Logger.d("$tag received stream add message $streamActionMsg")
            listener.onSceneStreamAdded(event)
        }else if(streamActionMsg.action == CMDStreamAction.Modify.value) {
            Logger.d("$tag received stream modified message $streamActionMsg")
            listener.onSceneStreamUpdated(event)
        }else if(streamActionMsg.action == CMDStreamAction.Remove.value) {
            Logger.d("$tag received stream removed message $streamActionMsg")
            listener.onSceneStreamRemoved(event)
        }
    }
}
