/*
 * Holds the chat messages of the messages context. It starts from getAllChatMessages, and each
 * update from the registered handler replaces the whole list through postValue. Sending and
 * resending go through the context, and failures arrive in a callback that posts a failureEvent.
 * onCleared unregisters the handler.
 */
package io.agora.meeting.ui.module.chat

import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.MessagesContext
import io.agora.meeting.context.bean.ChatMessage
import io.agora.meeting.context.bean.NotifyMessage
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The chat: the messages of the messages context; sends and resends mine.
 */
class ChatVM : BaseViewModel() {
    private val messagesContext = RootActivity.contextPool!!.messagesContext

    val messages = MutableLiveData(messagesContext.getAllChatMessages())

    private val messagesEventHandler = object : MessagesContext.MessagesEventHandler {
        override fun onChatMessagesUpdated(messages: List<ChatMessage>) {
            this@ChatVM.messages.postValue(messages)
        }

        override fun onNotifyMessagesUpdated(messages: List<NotifyMessage>) {}
    }

    init {
        messagesContext.registerEventHandler(messagesEventHandler)
    }

    /** Sends [text]; an empty one is not sent. Returns whether it was. */
    fun sendMessage(text: String): Boolean {
        // Whitespace counts as blank: "  " returns false and nothing is sent, so ChatUC leaves the
        // field as it is.
        if (text.isBlank()) return false
        messagesContext.sendChatMessage(text, null) { failureEvent.postValue(Event(it)) }
        return true
    }

    fun reSendMessage(message: ChatMessage) {
        // The resend goes by messageId, so the context picks the stored message that is sent
        // again.
        messagesContext.reSendChatMessage(message.messageId, null) { failureEvent.postValue(Event(it)) }
    }

    override fun onCleared() {
        messagesContext.unregisterEventHandler(messagesEventHandler)
    }
}
