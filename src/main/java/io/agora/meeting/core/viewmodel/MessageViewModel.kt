/*
 * Holds the meeting's chat and notice lists and turns RTE events, peer commands and backend causes
 * into new entries. Each list is guarded by locking on the list itself. Every change copies the
 * list inside the lock and hands that snapshot to the listener outside it, so the listener never
 * sees a list that is still changing. handleRoomJoinComplete seeds lastUserPermission, which
 * handleActionCause then compares against to tell which room permission changed.
 */
package io.agora.meeting.core.viewmodel

import io.agora.meeting.context.bean.ChatMessage
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.MessageSendState
import io.agora.meeting.context.bean.NotifyMessage
import io.agora.meeting.context.bean.NotifyMessageType
import io.agora.meeting.context.bean.UserInfo
import io.agora.meeting.context.bean.UserRole
import io.agora.meeting.context.utils.TimeSyncUtil
import io.agora.meeting.core.bean.PeerMessage
import io.agora.meeting.core.bean.RoomProperties
import io.agora.meeting.core.provider.RteProvider
import io.agora.meeting.core.utils.IdUtil
import io.agora.rte.AgoraRteChatMsg
import io.agora.rte.AgoraRteUserInfo

/**
 * Keeps the chat and notify message lists and reports each new list to the listener.
 */
class MessageViewModel(private val listener: MessageListener) {

    interface MessageListener {
        fun onChatMessagesUpdated(messages: List<ChatMessage>)
        fun onNotifyMessagesUpdated(messages: List<NotifyMessage>)
    }

    companion object {
        /** Peer commands of the backend: a user asks the host to open the mic or the camera. */
        const val PEER_CMD_APPLY_MIC = 1
        const val PEER_CMD_APPLY_CAMERA = 2

        /** Causes of the backend's commands: the host changed the room permissions or closed a device. */
        const val CAUSE_ROOM_PERMISSION = 1
        const val CAUSE_CLOSE_MIC = 2
        const val CAUSE_CLOSE_CAMERA = 3
    }

    /**
     * Both lists are changed only inside synchronized blocks on themselves; readers get copies.
     */
    private val chatMessages = mutableListOf<ChatMessage>()
    private val notifyMessages = mutableListOf<NotifyMessage>()

    /** Join and leave notices are given only while the room has at most this many users. */
    var notifyInOutLimit = 0

    /** The room permissions last noticed, to tell which of them a change touches. */
    var lastUserPermission: RoomProperties.UserPermission? = null

    /**
     * A snapshot taken under the lock, so callers can iterate it while new messages arrive.
     */
    val allChatMsg: List<ChatMessage>
        get() = synchronized(chatMessages) { chatMessages.toList() }

    val allNotifyMsg: List<NotifyMessage>
        get() = synchronized(notifyMessages) { notifyMessages.toList() }

    /**
     * Searches a fresh snapshot; the result is null when no message has that id.
     */
    fun getChatMsgById(id: Int): ChatMessage? = allChatMsg.find { it.messageId == id }

    fun getNotifyMsgById(id: Int): NotifyMessage? = allNotifyMsg.find { it.messageId == id }

    /** Adds the local user's message as Sending and returns its id. */
    fun sendChatMsg(content: String, fromUser: UserInfo): Int {
        // The id is generated locally so that updateChatMsg can later find this message and change
        // its send state.
        val id = IdUtil.INSTANCE.generateMessageId()
        addChatMsg(ChatMessage(TimeSyncUtil.INSTANCE.syncCurrentTimeMillis, id, fromUser, content, true, MessageSendState.Sending))
        return id
    }

    fun updateChatMsg(id: Int, state: MessageSendState) {
        val list = synchronized(chatMessages) {
            // An unknown id returns from the whole method, because synchronized is inline, so
            // nothing is copied and the listener is not called.
            val index = chatMessages.indexOfFirst { it.messageId == id }
            if (index < 0) return
            // Replaces the entry with a copy instead of changing it, so snapshots already handed
            // out keep the old state.
            chatMessages[index] = chatMessages[index].copy(sendState = state)
            chatMessages.toList()
        }
        listener.onChatMessagesUpdated(list)
    }

    fun handleChatMsgReceived(msg: AgoraRteChatMsg) {
        val from = UserInfo(msg.fromUser.userUuid, msg.fromUser.userName, UserRole.valueOf(msg.fromUser.role))
        // A message without a send time is stamped with the synced clock. Received messages are
        // marked as not the local user's and as already Success.
        addChatMsg(ChatMessage(msg.sendTime ?: TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
            IdUtil.INSTANCE.generateMessageId(), from, msg.message, false, MessageSendState.Success))
    }

    fun handleUserJoinLeftEvent(userCount: Int, user: AgoraRteUserInfo, isLeft: Boolean) {
        // Example: with notifyInOutLimit at 50, a join in a room of 51 users adds nothing, and a
        // join in a room of 50 adds a USER_JOIN notice. At the default of 0, every nonzero count
        // is skipped.
        if (userCount > notifyInOutLimit) return
        addNotifyMsg(if (isLeft) NotifyMessageType.USER_LEFT else NotifyMessageType.USER_JOIN, user, false)
    }

    /** A role change that leaves the room without a host invites everyone to become host. */
    fun handleUserUpdateEvent(rteProvider: RteProvider, user: AgoraRteUserInfo) {
        // The notice is added as active and names the updated user as its sender.
        if (!rteProvider.roomHasHost()) {
            addNotifyMsg(NotifyMessageType.ADMIN_CHANGE_NO_HOST, user, true)
        }
    }

    fun handleRoomJoinComplete(rteProvider: RteProvider) {
        // Seeding the last permissions here keeps the first CAUSE_ROOM_PERMISSION after joining
        // from reporting both accesses as changed.
        lastUserPermission = rteProvider.roomProperties?.userPermission
        if (!rteProvider.roomHasHost()) {
            // No sender is given, since no user's action caused this state.
            addNotifyMsg(NotifyMessageType.ADMIN_CHANGE_NO_HOST, null, true)
        }
    }

    /** A user's request to open a device, which the host may accept. */
    fun handlePeerMessage(message: PeerMessage<*>, fromUser: AgoraRteUserInfo?) {
        // Any other command value adds nothing.
        when (message.cmd) {
            PEER_CMD_APPLY_MIC -> addNotifyMsg(NotifyMessageType.USER_APPROVE_APPLY_MIC, fromUser, true)
            PEER_CMD_APPLY_CAMERA -> addNotifyMsg(NotifyMessageType.USER_APPROVE_APPLY_CAM, fromUser, true)
        }
    }

    fun handleActionCause(
        rteProvider: RteProvider,
        operator: AgoraRteUserInfo,
        target: AgoraRteUserInfo,
        action: Int,
        roomProperties: RoomProperties?,
        localUserId: String?
    ) {
        when (action) {
            CAUSE_ROOM_PERMISSION -> {
                // Without properties, nothing changes, not even the stored permissions.
                val now = roomProperties?.userPermission ?: return
                val last = lastUserPermission
                // Stored before the host check, so the comparison base stays current on every
                // client, host or not.
                lastUserPermission = now
                if (rteProvider.localIsHost()) return
                // Example: if only micAccess differs from last, a single ROOM_MIC_ACCESS_CHANGED
                // notice is added, carrying the new micAccess as payload. If last is null, both
                // notices are added.
                if (last == null || last.micAccess != now.micAccess) {
                    addNotifyMsg(NotifyMessageType.ROOM_MIC_ACCESS_CHANGED, operator, false, now.micAccess)
                }
                if (last == null || last.cameraAccess != now.cameraAccess) {
                    addNotifyMsg(NotifyMessageType.ROOM_CAM_ACCESS_CHANGED, operator, false, now.cameraAccess)
                }
            }
            CAUSE_CLOSE_MIC, CAUSE_CLOSE_CAMERA -> {
                // Only a close aimed at the local user by someone else is noticed. Closing one's
                // own device, or another user's device, adds nothing.
                if (target.userId != localUserId || operator.userId == localUserId) return
                addNotifyMsg(if (action == CAUSE_CLOSE_MIC) NotifyMessageType.HOST_CLOSE_MIC else NotifyMessageType.HOST_CLOSE_CAM, operator, false)
            }
        }
    }

    /**
     * Any device other than Mic is reported as the camera.
     */
    fun handlerSysPermDenied(device: DeviceType) {
        addNotifyMsg(if (device == DeviceType.Mic) NotifyMessageType.SYS_PERM_DENIED_MIC else NotifyMessageType.SYS_PERM_DENIED_CAM, null, false)
    }

    fun updateNotifyInActive(id: Int) {
        val list = synchronized(notifyMessages) {
            val index = notifyMessages.indexOfFirst { it.messageId == id }
            if (index < 0) return
            // Only the isActive flag changes; an unknown id returns without notifying the
            // listener.
            notifyMessages[index] = notifyMessages[index].copy(isActive = false)
            notifyMessages.toList()
        }
        listener.onNotifyMessagesUpdated(list)
    }

    private fun addChatMsg(message: ChatMessage) {
        val list = synchronized(chatMessages) {
            // Messages are appended in call order, not sorted by send time.
            chatMessages.add(message)
            chatMessages.toList()
        }
        listener.onChatMessagesUpdated(list)
    }

    private fun addNotifyMsg(type: NotifyMessageType, sender: AgoraRteUserInfo?, isActive: Boolean, payload: Any? = null) {
        // A null sender gives a notice without a from user.
        val from = sender?.let { UserInfo(it.userId, it.userName, UserRole.valueOf(it.role)) }
        val list = synchronized(notifyMessages) {
            notifyMessages.add(NotifyMessage(type, TimeSyncUtil.INSTANCE.syncCurrentTimeMillis,
                IdUtil.INSTANCE.generateMessageId(), from, isActive, payload))
            notifyMessages.toList()
        }
        // Called after the lock is released, so listener work does not hold up other threads
        // adding notices.
        listener.onNotifyMessagesUpdated(list)
    }
}
