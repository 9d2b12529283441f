/*
 * Declares chat and notification messaging: sendChatMessage passes an Int to onSuccess, the same
 * type reSendChatMessage takes as its id, and dealNotifyMessageEvent acts on one notification by
 * its Int id. Lists are read on demand or pushed through MessagesEventHandler, and the user in/out
 * notification limit is a plain getter and setter pair.
 */
package io.agora.meeting.context

import io.agora.meeting.context.bean.ChatMessage
import io.agora.meeting.context.bean.NotifyMessage

/**
 * 聊天、预定义信息消息管理模块
 */
interface MessagesContext : BaseContext<MessagesContext.MessagesEventHandler> {
    /**
     * Callbacks deliver lists rather than single messages, in the same shapes as
     * getAllChatMessages and getAllNotifyMessage.
     */
    interface MessagesEventHandler {
        /** 聊天消息列表改变 */
        fun onChatMessagesUpdated(messages: List<ChatMessage>)
        /** 通知消息列表改变 */
        fun onNotifyMessagesUpdated(messages: List<NotifyMessage>)
    }
    /** 发送聊天消息 */
    fun sendChatMessage(message: String, onSuccess: ((Int) -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 重发聊天消息 */
    fun reSendChatMessage(id: Int, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 当前通知消息数量显示限制 */
    fun getUserInOutNotifyLimit(): Int
    /** 设置通知消息数量显示限制 */
    fun setUserInOutNotifyLimit(limit: Int)
    /** 获取所有通知消息 */
    fun getAllNotifyMessage(): List<NotifyMessage>
    /** 获取所有聊天消息 */
    fun getAllChatMessages(): List<ChatMessage>
    /** 处理通知消息事件 id: [NotifyMessage] */
    fun dealNotifyMessageEvent(id: Int, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
}
