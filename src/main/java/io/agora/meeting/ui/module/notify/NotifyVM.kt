/*
 * Holds the notify messages of the messages context: the full list at creation, then every list
 * the registered handler receives, until onCleared unregisters it. actionLeftSecond tells how long
 * a message's action stays open, from its type, its timestamp and the media context's approve
 * window. dealNotifyMessage hands a tap back to the messages context. contentOf builds a message's
 * text.
 */
package io.agora.meeting.ui.module.notify

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.MessagesContext
import io.agora.meeting.context.bean.ChatMessage
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.NotifyMessage
import io.agora.meeting.context.bean.NotifyMessageType
import io.agora.meeting.context.utils.TimeSyncUtil
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The notifications page: the notify messages of the messages context, and the action of those
 * that have one.
 */
class NotifyVM : BaseViewModel() {
    private val contextPool = RootActivity.contextPool!!
    private val messagesContext = contextPool.messagesContext

    /**
     * Starts from the context's current list, so the page is filled before any update arrives.
     */
    val notifyMessages = MutableLiveData(messagesContext.getAllNotifyMessage())

    private val messagesEventHandler = object : MessagesContext.MessagesEventHandler {
        override fun onChatMessagesUpdated(messages: List<ChatMessage>) {}

        override fun onNotifyMessagesUpdated(messages: List<NotifyMessage>) {
            // Each update replaces the whole list. postValue lets the handler be called from any
            // thread.
            notifyMessages.postValue(messages)
        }
    }

    init {
        messagesContext.registerEventHandler(messagesEventHandler)
    }

    /** Seconds left to act on [message], or 0 when it has no action (any more). */
    fun actionLeftSecond(message: NotifyMessage): Int {
        // An inactive message never has an action.
        if (!message.isActive) return 0
        val type = when (message.type) {
            // A no-host notice has no time limit, so it counts as always open while active.
            NotifyMessageType.ADMIN_CHANGE_NO_HOST -> return Int.MAX_VALUE
            NotifyMessageType.USER_APPROVE_APPLY_MIC -> DeviceType.Mic
            NotifyMessageType.USER_APPROVE_APPLY_CAM -> DeviceType.Camera
            else -> return 0
        }
        // Whole seconds since the message, with the remainder dropped by integer division. With a
        // 30 s window and a message 12,500 ms old, 12 s have passed and 18 remain. After 31 s the
        // result is max(-1, 0) = 0.
        val passed = (TimeSyncUtil.INSTANCE.syncCurrentTimeMillis - message.timestamp) / 1000
        return maxOf(contextPool.mediaContext.getApproveEffectiveSecond(type) - passed.toInt(), 0)
    }

    fun dealNotifyMessage(message: NotifyMessage) {
        // Acts on the message by its id. Failures are posted, so the callback may come on any
        // thread.
        messagesContext.dealNotifyMessageEvent(message.messageId, null) { failureEvent.postValue(Event(it)) }
    }

    override fun onCleared() {
        messagesContext.unregisterEventHandler(messagesEventHandler)
    }

    companion object {
        /** The text of [message]. */
        @JvmStatic
        fun contentOf(context: Context, message: NotifyMessage): String {
            // A message with no sender fills the name with an empty string.
            val name = message.sender?.userName ?: ""
            // Only a payload that equals true counts as access on. Null or anything else counts as
            // off.
            val access = message.payload == true
            // The when is an expression with no else, so every type needs a string here before the
            // code compiles.
            return context.getString(when (message.type) {
                NotifyMessageType.USER_JOIN -> R.string.notify_user_join
                NotifyMessageType.USER_LEFT -> R.string.notify_user_left
                NotifyMessageType.ADMIN_CHANGE_NO_HOST -> R.string.notify_no_host
                NotifyMessageType.USER_APPROVE_APPLY_MIC -> R.string.notify_apply_mic
                NotifyMessageType.USER_APPROVE_APPLY_CAM -> R.string.notify_apply_cam
                NotifyMessageType.HOST_CLOSE_MIC -> R.string.notify_host_close_mic
                NotifyMessageType.HOST_CLOSE_CAM -> R.string.notify_host_close_cam
                NotifyMessageType.ROOM_MIC_ACCESS_CHANGED -> if (access) R.string.notify_mic_access_on else R.string.notify_mic_access_off
                NotifyMessageType.ROOM_CAM_ACCESS_CHANGED -> if (access) R.string.notify_cam_access_on else R.string.notify_cam_access_off
                NotifyMessageType.SYS_PERM_DENIED_MIC -> R.string.notify_sys_denied_mic
                NotifyMessageType.SYS_PERM_DENIED_CAM -> R.string.notify_sys_denied_cam
            }, name)
        }
    }
}
