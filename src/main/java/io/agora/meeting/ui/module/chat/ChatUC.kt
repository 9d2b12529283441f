package io.agora.meeting.ui.module.chat

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.agora.meeting.context.bean.ChatMessage
import io.agora.meeting.context.bean.MessageSendState
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.base.BindingViewHolder
import io.agora.meeting.ui.databinding.MessageChatItemBinding
import io.agora.meeting.ui.databinding.MessageChatLayoutBinding

/**
 * The chat page: the messages, mine at the end of the row; sends what the field holds, and a tap
 * on a failed message resends it.
 */
class ChatUC : BaseUiController<MessageChatLayoutBinding, ChatVM>() {

    override fun onViewModelBound(viewModel: ChatVM) {
        val adapter = Adapter(viewModel)
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = adapter
        viewModel.messages.observe(binding.lifecycleOwner!!) {
            adapter.items = it
            binding.list.scrollToPosition(it.size - 1)
        }
        binding.btnSend.setOnClickListener {
            if (viewModel.sendMessage(binding.etMsg.text.toString())) {
                binding.etMsg.text = null
            }
        }
    }

    private class Adapter(val viewModel: ChatVM) : RecyclerView.Adapter<BindingViewHolder<MessageChatItemBinding>>() {
        var items: List<ChatMessage> = emptyList()
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(MessageChatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<MessageChatItemBinding>, position: Int) {
            val item = holder.binding
            val message = items[position]
            item.setMessage(message)
            item.executePendingBindings()
            item.tvTime.text = DateFormat.getTimeFormat(item.root.context).format(message.timestamp)
            item.layoutContent.setOnClickListener {
                if (message.sendState == MessageSendState.Fail) viewModel.reSendMessage(message)
            }
        }
    }
}
