/*
 * Lists NotifyVM's notify messages with their time and text. A message that can still be acted on
 * shows a button with the seconds left. A runnable rebinds every row once a second between onStart
 * and onStop, so the counts go down while the page is visible. Each new list replaces the rows and
 * scrolls to the last one.
 */
package io.agora.meeting.ui.module.notify

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import io.agora.meeting.context.bean.NotifyMessage
import io.agora.meeting.context.bean.NotifyMessageType
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.base.BindingListAdapter
import io.agora.meeting.ui.databinding.MessageNotifyItemBinding
import io.agora.meeting.ui.databinding.MessageNotifyLayoutBinding

/**
 * The notifications page: time and text of each notice; one with an action shows it with the
 * seconds left, and a tap on it acts.
 */
class NotifyUC : BaseUiController<MessageNotifyLayoutBinding, NotifyVM>() {

    override fun onViewModelBound(viewModel: NotifyVM) {
        val owner = binding.lifecycleOwner!!
        val adapter = BindingListAdapter<MessageNotifyItemBinding, NotifyMessage>({ inflater, parent ->
            MessageNotifyItemBinding.inflate(inflater, parent, false)
        }) { item, message ->
            val context = item.root.context
            item.setNotify(message)
            // The time follows the device's 12- or 24-hour setting.
            item.tvTime.text = DateFormat.getTimeFormat(context).format(message.timestamp)
            item.tvContent.text = NotifyVM.contentOf(context, message)
            val left = viewModel.actionLeftSecond(message)
            // actionLeftSecond returns Int.MAX_VALUE for an active no-host message, so its button
            // always shows. It gets the fixed "be host" text instead of a count.
            item.cdtv.visibility = if (left > 0) View.VISIBLE else View.GONE
            item.cdtv.text = if (message.type == NotifyMessageType.ADMIN_CHANGE_NO_HOST) context.getString(R.string.notify_be_host)
            else context.getString(R.string.notify_accept_count_down, left)
            // The row's own message is captured, so the tap acts on the message bound now.
            item.cdtv.setOnClickListener { viewModel.dealNotifyMessage(message) }
        }
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = adapter
        viewModel.notifyMessages.observe(owner) {
            adapter.items = it
            // Scrolls to the last row of the new list.
            binding.list.scrollToPosition(it.size - 1)
        }
        // The count-downs move on each second while the page shows.
        val handler = Handler(Looper.getMainLooper())
        val tick = object : Runnable {
            @SuppressLint("NotifyDataSetChanged")
            override fun run() {
                // A full rebind recomputes actionLeftSecond for each row. Counts drop by one, and
                // a row that reaches 0 hides its button.
                adapter.notifyDataSetChanged()
                handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
            }
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // run() rebinds at once on start, then reschedules itself.
            override fun onStart(owner: LifecycleOwner) = tick.run()

            // Removed on stop, so there are no ticks off screen and no second chain on the next
            // start.
            override fun onStop(owner: LifecycleOwner) = handler.removeCallbacks(tick)
        })
    }
}
