/*
 * Binds the overlay of notices to MainNotifyVM. Each row shows a notify message, its text from
 * NotifyVM.contentOf, and its seconds left. Each change to notices replaces the adapter's items,
 * so the count in every row moves once a second as the view model counts down.
 */
package io.agora.meeting.ui.module.main.notify

import androidx.recyclerview.widget.LinearLayoutManager
import io.agora.meeting.context.bean.NotifyMessage
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.base.BindingListAdapter
import io.agora.meeting.ui.databinding.MainNotifyItemBinding
import io.agora.meeting.ui.databinding.MainNotifyLayoutBinding
import io.agora.meeting.ui.module.notify.NotifyVM

/**
 * The notices over the video, each with its count-down.
 */
class MainNotifyUC : BaseUiController<MainNotifyLayoutBinding, MainNotifyVM>() {

    override fun onViewModelBound(viewModel: MainNotifyVM) {
        val adapter = BindingListAdapter<MainNotifyItemBinding, Pair<NotifyMessage, Int>>({ inflater, parent ->
            MainNotifyItemBinding.inflate(inflater, parent, false)
        }) { item, (message, left) ->
            item.setNotify(message)
            item.tvContent.text = NotifyVM.contentOf(item.root.context, message)
            // left fills the count-down string: 3 for a notice that arrived two seconds ago.
            item.cdtv.text = item.root.context.getString(R.string.notify_count_down, left)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter
        viewModel.notices.observe(binding.lifecycleOwner!!) { adapter.items = it }
    }
}
