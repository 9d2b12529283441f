/*
 * Connects room, user and device-permission events to a MessageViewModel, and passes the model's
 * chat and notification lists to a MessagesCallback on the UI thread. The constructor registers
 * four observers, and each hands its event to the view model through
 * threadProvider.runInBackground. Sending works the other way: a chat entry is first added locally
 * through the view model, then posted over HTTP, and the HTTP result marks that entry Success or
 * Fail by its id. Resending posts the stored content of an existing entry again under the same id.
 * release must be called to unregister the observers.
 */
package io.agora.meeting.core.controller

import io.agora.meeting.context.Releasable
import io.agora.meeting.context.bean.ChatMessage
import io.agora.meeting.context.bean.LaunchConfig
import io.agora.meeting.context.bean.MeetingConfig
import io.agora.meeting.context.bean.MessageSendState
import io.agora.meeting.context.bean.NotifyMessage
import io.agora.meeting.context.bean.RoomJoinState
import io.agora.meeting.context.bean.UserInfo
import io.agora.meeting.context.bean.UserRole
import io.agora.meeting.core.bean.PeerMessage
import io.agora.meeting.core.exception.PreCheckException
import io.agora.meeting.core.http.BaseCallback
import io.agora.meeting.core.http.body.req.ChatReq
import io.agora.meeting.core.http.body.resp.NullResp
import io.agora.meeting.core.provider.HttpProvider
import io.agora.meeting.core.provider.RteProvider
import io.agora.meeting.core.provider.SysPermProvider
import io.agora.meeting.core.provider.ThreadProvider
import io.agora.meeting.core.viewmodel.MessageViewModel
import io.agora.meeting.context.bean.ConnectState
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.core.bean.RoomProperties
import io.agora.rte.AgoraRteChatMsg
import io.agora.rte.AgoraRteUserInfo

/**
 * Holds one MessageViewModel for its whole lifetime; the providers keep references to the
 * observers below until release is called.
 */
class MessagesController(
    private val config: MeetingConfig,
    private val launchConfig: LaunchConfig,
    private val threadProvider: ThreadProvider,
    private val httpProvider: HttpProvider,
    private val rteProvider: RteProvider,
    private val sysPermProvider: SysPermProvider,
    private val callback: MessagesCallback
) : Releasable {
    /**
     * The view model reports each list change here, and the change is posted through runInUiThread
     * so callback code always runs on the UI thread.
     */
    private val messageViewModel: MessageViewModel =
        MessageViewModel(object : MessageViewModel.MessageListener {
            override fun onChatMessagesUpdated(messages: List<ChatMessage>) {
                threadProvider.runInUiThread(Runnable {
                    callback.onChatMessagesUpdated(messages)
                })
            }

            override fun onNotifyMessagesUpdated(messages: List<NotifyMessage>) {
                threadProvider.runInUiThread(Runnable {
                    callback.onNotifyMessagesUpdated(messages)
                })
            }
        })

    /**
     * Null events are dropped; non-null ones are handed to the view model as background tasks
     * instead of being handled on the provider's calling thread.
     */
    private val messageChangeObserver = object : RteProvider.MessageChangeObserver {
        override fun onSceneMsgReceived(msg: AgoraRteChatMsg?) {
            if (msg != null) {
                threadProvider.runInBackground {
                    messageViewModel.handleChatMsgReceived(msg)
                }
            }
        }

        override fun onPeerMessageReceived(message: PeerMessage<*>?, info: AgoraRteUserInfo?) {
            if (message != null) {
                threadProvider.runInBackground {
                    messageViewModel.handlePeerMessage(message, info)
                }
            }
        }

        override fun onActionCauseReceived(
            operator: AgoraRteUserInfo,
            target: AgoraRteUserInfo,
            action: Int,
            cause: String?
        ) {
            // rteProvider.roomProperties and localUserId are read when the background task runs,
            // not when the event arrives, so they show the room state at that later moment.
            threadProvider.runInBackground {
                messageViewModel.handleActionCause(
                    rteProvider,
                    operator,
                    target,
                    action,
                    rteProvider.roomProperties,
                    rteProvider.localUserId
                )
            }
        }
    }
    private val userChangeObserver = object : RteProvider.UserChangeObserver {
        override fun onLocalConnectStateChanged(state: ConnectState) {}

        override fun onUserJoined(user: AgoraRteUserInfo?) {
            if (user != null) {
                threadProvider.runInBackground {
                    // allUsers.size is read inside the background task, so the count is the user
                    // list at run time; the third argument is false for a join and true for a
                    // leave.
                    messageViewModel.handleUserJoinLeftEvent(
                        rteProvider.allUsers.size,
                        user,
                        false
                    )
                }
            }
        }

        override fun onUserLeft(user: AgoraRteUserInfo?) {
            if (user != null) {
                threadProvider.runInBackground {
                    messageViewModel.handleUserJoinLeftEvent(
                        rteProvider.allUsers.size,
                        user,
                        true
                    )
                }
            }
        }

        override fun onUserPropertiesUpdated(
            user: AgoraRteUserInfo?,
            newUserProperties: Map<String, Any>,
            update: Map<String, Any>,
            delete: Map<String, Any>
        ) {
        }

        override fun onUserInfoUpdated(user: AgoraRteUserInfo?) {
            if (user != null) {
                threadProvider.runInBackground {
                    messageViewModel.handleUserUpdateEvent(
                        rteProvider,
                        user
                    )
                }
            }
        }

        // Unlike the other handlers, this one runs on the caller's thread; it stores the room's
        // current user permission as the model's baseline, which is null when roomProperties is
        // null.
        override fun onUsersInitialized(users: List<AgoraRteUserInfo>) {
            messageViewModel.lastUserPermission = rteProvider.roomProperties?.userPermission
        }
    }
    private val roomChangeObserver = object : RteProvider.RoomChangeObserver {
        override fun onJoinComplete(state: RoomJoinState) {
            // Only a successful join starts join handling; every other join state is ignored here.
            if (state == RoomJoinState.JOIN_SUCCESS) {
                threadProvider.runInBackground {
                    messageViewModel.handleRoomJoinComplete(rteProvider)
                }
            }
        }

        override fun onReJoinFailure() {}

        override fun onRoomPropertiesChanged(
            oldProperties: RoomProperties?,
            newProperties: RoomProperties?
        ) {
        }

        override fun onReJoinSuccess() {}

        override fun onRoomClosed() {
        }
    }
    private val sysPermChangeObserver = object : SysPermProvider.SysPermChangeObserver {
        override fun onSysDevicePermInitialized() {}
        override fun onSysDevicePermChanged(device: DeviceType, granted: Boolean) {
            // Only revoked device permissions create a message; a grant produces nothing.
            if (!granted) {
                threadProvider.runInBackground {
                    messageViewModel.handlerSysPermDenied(device)
                }
            }
        }
    }

    /**
     * Observers are registered first; then, if the room was already joined before this controller
     * was built, join handling is started here directly.
     */
    init {
        rteProvider.messageChangeObservable.registerObserver(messageChangeObserver)
        rteProvider.userChangeObservable.registerObserver(userChangeObserver)
        rteProvider.roomChangeObservable.registerObserver(roomChangeObserver)
        sysPermProvider.sysPermChangeObservable.registerObserver(sysPermChangeObserver)
        // Starts from the launch value; setUserInOutNotifyLimit can change it later.
        messageViewModel.notifyInOutLimit = launchConfig.userInOutNotifyLimit
        if (rteProvider.roomJoinState == RoomJoinState.JOIN_SUCCESS) {
            threadProvider.runInBackground {
                messageViewModel.handleRoomJoinComplete(rteProvider)
            }
        }
    }

    /**
     * Passes back the view model's list without adding to it.
     */
    fun getAllChatMsg(): List<ChatMessage> = messageViewModel.allChatMsg

    fun getAllNotifyMsg(): List<NotifyMessage> = messageViewModel.allNotifyMsg

    fun getNotifyMsgById(id: Int): NotifyMessage? = messageViewModel.getNotifyMsgById(id)

    /**
     * success receives the local id that the view model gave the new entry, so the caller can
     * later pass that id to reSendChatMessage.
     */
    fun sendChatMessage(
        content: String,
        success: ((messageId: Int) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        // Fails at once with code 12 when the room is not joined; no local entry is created and no
        // request is sent.
        if (rteProvider.roomJoinState != RoomJoinState.JOIN_SUCCESS) {
            failure?.invoke(
                PreCheckException(
                    12,
                    "current room join state is ${rteProvider.roomJoinState} but not JOIN_SUCCESS"
                )
            )
            return
        }
        // Assumes a joined room always has a local user; a null here throws.
        val localUser = rteProvider.localUser!!

        // The entry is added before the request, so it shows in the chat list at once;
        // UserRole.valueOf throws if the role string matches no enum constant.
        val id = messageViewModel.sendChatMsg(
            content,
            UserInfo(
                localUser.userId,
                localUser.userName,
                UserRole.valueOf(localUser.role)
            )
        )

        // appId, roomId and localUserId are read now, when the request is built, and the request
        // body carries only the text.
        httpProvider.userService.chat(
            config.appId,
            rteProvider.roomId,
            rteProvider.localUserId,
            ChatReq().apply {
                this.message = content
            }
        ).enqueue(
            BaseCallback<NullResp>(
                {
                    // The entry is marked first, then the caller is told, so a list read inside
                    // success already shows the final state.
                    messageViewModel.updateChatMsg(id, MessageSendState.Success)
                    success?.invoke(id)
                },
                {
                    // A failed send keeps the entry in the list with Fail, and that entry can then
                    // be resent by id.
                    messageViewModel.updateChatMsg(id, MessageSendState.Fail)
                    failure?.invoke(it)
                }
            )
        )
    }

    /**
     * Reposts an existing entry without creating a new one, so a retry leaves no duplicate in the
     * chat list.
     */
    fun reSendChatMessage(
        messageId: Int,
        success: (() -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        if (rteProvider.roomJoinState != RoomJoinState.JOIN_SUCCESS) {
            failure?.invoke(
                PreCheckException(
                    12,
                    "current room join state is ${rteProvider.roomJoinState} but not JOIN_SUCCESS"
                )
            )
            return
        }
        // An unknown id fails with code 20 before any request is made.
        val oldMsg = messageViewModel.getChatMsgById(messageId)
        if (oldMsg == null) {
            failure?.invoke(
                PreCheckException(
                    20,
                    "The message of $messageId id does not exist"
                )
            )
            return
        }

        httpProvider.userService.chat(
            config.appId,
            rteProvider.roomId,
            rteProvider.localUserId,
            ChatReq().apply {
                // Only the stored content is sent again; sender and id come from the existing
                // entry and the current local user.
                this.message = oldMsg.content
            }
        ).enqueue(
            BaseCallback<NullResp>(
                {
                    messageViewModel.updateChatMsg(oldMsg.messageId, MessageSendState.Success)
                    success?.invoke()
                },
                {
                    messageViewModel.updateChatMsg(oldMsg.messageId, MessageSendState.Fail)
                    failure?.invoke(it)
                }
            )
        )
    }

    fun updateNotifyInActive(id: Int) {
        messageViewModel.updateNotifyInActive(id)
    }

    fun getUserInOutNotifyLimit(): Int {
        return messageViewModel.notifyInOutLimit
    }

    fun setUserInOutNotifyLimit(limit: Int) {
        messageViewModel.notifyInOutLimit = limit
    }

    /**
     * Removes only the four observers; the view model and its stored messages stay readable
     * through the getters afterwards.
     */
    override fun release() {
        rteProvider.messageChangeObservable.unRegisterObserver(messageChangeObserver)
        rteProvider.userChangeObservable.unRegisterObserver(userChangeObserver)
        rteProvider.roomChangeObservable.unRegisterObserver(roomChangeObserver)
        sysPermProvider.sysPermChangeObservable.unRegisterObserver(sysPermChangeObserver)
    }

    /**
     * Each call delivers the full current list rather than only the changes, always on the UI
     * thread.
     */
    interface MessagesCallback {
        fun onNotifyMessagesUpdated(notifyMessages: List<NotifyMessage>)
        fun onChatMessagesUpdated(chatMsg: List<ChatMessage>)
    }
}
