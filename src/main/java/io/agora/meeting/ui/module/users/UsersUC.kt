/*
 * Shows UsersVM's user list with pull to refresh. The spinner follows the view model's refreshing
 * value, not the gesture. A tap on a row opens an action sheet titled with the user's name,
 * listing the operations offered on that user. On my own row, the view model's local operations
 * are added after them. A chosen operation goes to UsersVM. titleOf gives the label of each
 * operation and is also used by the tiled layout's popup.
 */
package io.agora.meeting.ui.module.users

import androidx.recyclerview.widget.LinearLayoutManager
import io.agora.meeting.context.bean.UserDetailInfo
import io.agora.meeting.context.bean.UserOperation
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.base.BindingListAdapter
import io.agora.meeting.ui.base.showActionSheet
import io.agora.meeting.ui.databinding.UsersListItemBinding
import io.agora.meeting.ui.databinding.UsersListLayoutBinding

/**
 * The participants list: pull to refresh; a tap on a user opens the sheet of the operations the
 * users context offers for that user, and on me also those on the whole room (the host's).
 */
class UsersUC : BaseUiController<UsersListLayoutBinding, UsersVM>() {

    override fun onViewModelBound(viewModel: UsersVM) {
        val owner = binding.lifecycleOwner!!
        val adapter = BindingListAdapter<UsersListItemBinding, UserDetailInfo>({ inflater, parent ->
            UsersListItemBinding.inflate(inflater, parent, false)
        }) { item, user ->
            item.setItem(user)
            // Set on every bind, so the sheet always gets the user the row shows now.
            item.root.setOnClickListener { showActionSheet(viewModel, user) }
        }
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = adapter
        // The swipe only asks for a refresh. The spinner stops when refreshing turns false.
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        viewModel.users.observe(owner) { adapter.items = it }
        viewModel.refreshing.observe(owner) { binding.refreshLayout.isRefreshing = it }
    }

    private fun showActionSheet(viewModel: UsersVM, user: UserDetailInfo) {
        // On my own row the local operations follow the user's own, joined as lists with no
        // duplicate removal.
        val options = if (user.isMe) user.options + viewModel.localOptions() else user.options
        // With no operations a tap does nothing.
        if (options.isEmpty()) return
        showActionSheet(binding.root.context, user.userName, options, ::titleOf) { viewModel.dealUserOperation(user, it) }
    }

    companion object {
        /**
         * The when has no else, so every UserOperation needs a title here.
         */
        fun titleOf(operation: UserOperation) = when (operation) {
            UserOperation.KickOut -> R.string.users_op_kick_out
            UserOperation.CloseMic -> R.string.users_op_close_mic
            UserOperation.CloseCamera -> R.string.users_op_close_camera
            UserOperation.SetAsHost -> R.string.users_op_set_as_host
            UserOperation.BeHost -> R.string.users_op_be_host
            UserOperation.AbandonHost -> R.string.users_op_abandon_host
            UserOperation.CloseAllMic -> R.string.users_op_close_all_mic
            UserOperation.CloseAllCamera -> R.string.users_op_close_all_camera
        }
    }
}
