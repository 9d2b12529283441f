/*
 * Binds the chat layout to ChatVM: a list whose rows show each message with its local time, and a
 * send button. Each update of messages replaces the adapter's items and scrolls to the last one. A
 * tap on a row's content resends that message only when its send state is Fail.
 */
package io.agora.meeting.ui.module.chat

import android.text.format.DateFormat
import androidx.recyclerview.widget.LinearLayoutManager
import io.agora.meeting.context.bean.ChatMessage
import io.agora.meeting.context.bean.MessageSendState
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.base.BindingListAdapter
import io.agora.meeting.ui.databinding.MessageChatItemBinding
import io.agora.meeting.ui.databinding.MessageChatLayoutBinding

/**
 * The chat page: the messages, mine at the end of the row; sends what the field holds, and a tap
 * on a failed message resends it.
 */
class ChatUC : BaseUiController<MessageChatLayoutBinding, ChatVM>() {

    override fun onViewModelBound(viewModel: ChatVM) {
        val adapter = BindingListAdapter<MessageChatItemBinding, ChatMessage>({ inflater, parent ->
            MessageChatItemBinding.inflate(inflater, parent, false)
        }) { item, message ->
            item.setMessage(message)
            // The time is formatted by the device's 12 or 24 hour setting.
            item.tvTime.text = DateFormat.getTimeFormat(item.root.context).format(message.timestamp)
            item.layoutContent.setOnClickListener {
                if (message.sendState == MessageSendState.Fail) viewModel.reSendMessage(message)
            }
        }
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = adapter
        viewModel.messages.observe(binding.lifecycleOwner!!) {
            adapter.items = it
            binding.list.scrollToPosition(it.size - 1)
        }
        binding.btnSend.setOnClickListener {
            if (viewModel.sendMessage(binding.etMsg.text.toString())) {
                // The field is cleared only when the text was accepted, so a blank entry stays as
                // typed.
                binding.etMsg.text = null
            }
        }
    }
}
