/*
 * Builds a bottom sheet dialog from a data-bound layout and fills its list through a
 * BindingListAdapter, with one row inflated and bound for each item.
 */
package io.agora.meeting.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.agora.meeting.ui.databinding.LayoutActionSheetBinding
import io.agora.meeting.ui.databinding.LayoutActionSheetListItemBinding

/**
 * Shows the action sheet under [title] (without one, no title row): a row for each of [items],
 * titled by the string that [titleOf] gives; a pick closes the sheet and goes to [onPick].
 */
fun <T> showActionSheet(context: Context, title: String?, items: List<T>, titleOf: (T) -> Int, onPick: (T) -> Unit) {
    val dialog = BottomSheetDialog(context)
    val sheet = LayoutActionSheetBinding.inflate(LayoutInflater.from(context))
    if (title == null) sheet.layoutTitle.visibility = View.GONE else sheet.tvName.text = title
    // The sheet layout's own click listener only dismisses, so the sheet closes without a pick.
    sheet.setClickListener { dialog.dismiss() }
    sheet.list.layoutManager = LinearLayoutManager(context)
    sheet.list.adapter = BindingListAdapter<LayoutActionSheetListItemBinding, T>({ inflater, parent ->
        LayoutActionSheetListItemBinding.inflate(inflater, parent, false)
    }) { item, option ->
        item.setTitle(context.getString(titleOf(option)))
        item.setClickListener {
            // The sheet is dismissed before onPick runs.
            dialog.dismiss()
            onPick(option)
        }
    }.apply { this.items = items }
    // Applies the title and listener bindings now, rather than on the next frame, before the
    // dialog shows.
    sheet.executePendingBindings()
    dialog.setContentView(sheet.root)
    dialog.show()
}
