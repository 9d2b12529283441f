/*
 * Turns newly arrived notify messages into timed notices. Each new message enters with
 * SHOW_SECONDS. One runnable on the main looper ticks every second while any notice remains.
 * Arrivals are handled through the same looper, so ticks and new notices never change the list at
 * the same time; onCleared drops every pending tick.
 */
package io.agora.meeting.ui.module.main.notify

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.MessagesContext
import io.agora.meeting.context.bean.ChatMessage
import io.agora.meeting.context.bean.NotifyMessage
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.framework.RootActivity

/**
 * The notices over the video: each notify message that arrives shows for [SHOW_SECONDS], counting
 * down, then goes away.
 */
class MainNotifyVM : BaseViewModel() {
    private val messagesContext = RootActivity.contextPool!!.messagesContext
    private val handler = Handler(Looper.getMainLooper())

    /** The notices shown, each with its seconds left. */
    val notices = MutableLiveData<List<Pair<NotifyMessage, Int>>>(emptyList())
    /**
     * Messages already present at creation are marked seen, so old ones never show as notices.
     */
    private val seen = messagesContext.getAllNotifyMessage().map { it.messageId }.toMutableSet()

    private val countDown = object : Runnable {
        override fun run() {
            // Each tick takes one second off every notice and drops those that reach zero: a
            // notice added with 5 shows 5, 4, 3, 2, 1 and is gone on the fifth tick.
            notices.value = notices.value!!.map { it.first to it.second - 1 }.filter { it.second > 0 }
            if (notices.value!!.isNotEmpty()) {
                handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
            }
        }
    }

    private val messagesEventHandler = object : MessagesContext.MessagesEventHandler {
        override fun onChatMessagesUpdated(messages: List<ChatMessage>) {}

        override fun onNotifyMessagesUpdated(messages: List<NotifyMessage>) {
            handler.post {
                // seen.add returns false for a known id, so a repeated full list adds only the new
                // messages.
                val added = messages.filter { seen.add(it.messageId) }
                if (added.isEmpty()) return@post
                val running = notices.value!!.isNotEmpty()
                notices.value = notices.value!! + added.map { it to SHOW_SECONDS }
                // A tick is scheduled only when the list was empty; otherwise the running
                // count-down already covers the new notices.
                if (!running) {
                    handler.postDelayed(countDown, DateUtils.SECOND_IN_MILLIS)
                }
            }
        }
    }

    init {
        messagesContext.registerEventHandler(messagesEventHandler)
    }

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        messagesContext.unregisterEventHandler(messagesEventHandler)
    }

    companion object {
        const val SHOW_SECONDS = 5
    }
}
