package io.agora.meeting.ui.module.main.top

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.MainTopLayoutBinding

/**
 * The top bar: copies the room's details to the clipboard and confirms leaving.
 */
class MainTopUC : BaseUiController<MainTopLayoutBinding, MainTopVM>() {

    override fun onViewModelBound(viewModel: MainTopVM) {
        val context = binding.root.context
        val owner = binding.lifecycleOwner!!
        // Content is taken through getContentIfNotHandled, so the same event is not meant to copy
        // twice when it is observed again.
        viewModel.copyRoomInfoEvent.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                // The text is formatted from the room name and password, and the room name also
                // serves as the clip's label.
                val text = context.getString(R.string.main_room_info, it.roomName, it.roomPassword)
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(it.roomName, text))
                Toast.makeText(context, R.string.main_room_info_copied, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.leaveEvent.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { canCloseRoom ->
                val builder = AlertDialog.Builder(context)
                    .setMessage(R.string.main_leave_confirm)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.main_leave) { _, _ -> viewModel.leave() }
                if (canCloseRoom) {
                    // Closing the room is offered only when the event carries true.
                    builder.setNeutralButton(R.string.main_close_room) { _, _ -> viewModel.closeRoom() }
                }
                builder.show()
            }
        }
    }
}
