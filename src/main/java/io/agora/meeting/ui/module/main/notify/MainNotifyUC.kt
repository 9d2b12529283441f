package io.agora.meeting.ui.module.main.notify

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.agora.meeting.context.bean.NotifyMessage
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.base.BindingViewHolder
import io.agora.meeting.ui.databinding.MainNotifyItemBinding
import io.agora.meeting.ui.databinding.MainNotifyLayoutBinding
import io.agora.meeting.ui.module.notify.NotifyVM

/**
 * The notices over the video, each with its count-down.
 */
class MainNotifyUC : BaseUiController<MainNotifyLayoutBinding, MainNotifyVM>() {

    override fun onViewModelBound(viewModel: MainNotifyVM) {
        val adapter = Adapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter
        viewModel.notices.observe(binding.lifecycleOwner!!) { adapter.items = it }
    }

    private class Adapter : RecyclerView.Adapter<BindingViewHolder<MainNotifyItemBinding>>() {
        var items: List<Pair<NotifyMessage, Int>> = emptyList()
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(MainNotifyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<MainNotifyItemBinding>, position: Int) {
            val item = holder.binding
            val (message, left) = items[position]
            item.setNotify(message)
            item.tvContent.text = NotifyVM.contentOf(item.root.context, message)
            item.cdtv.text = item.root.context.getString(R.string.notify_count_down, left)
        }
    }
}
