/*
 * A RecyclerView adapter over a replaceable list. Assigning items swaps the list and redraws every
 * row. Each holder's binding is made by create and filled by bind on every bind.
 */
package io.agora.meeting.ui.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list of [items], each shown by a binding that [create] makes and [bind] fills. */
class BindingListAdapter<VB : ViewDataBinding, T>(
    private val create: (LayoutInflater, ViewGroup) -> VB,
    private val bind: (VB, T) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<VB>>() {
    var items: List<T> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Each assignment redraws the whole list with no diffing, so even a list with the same
            // items rebinds all rows.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(create(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bind(holder.binding, items[position])
        // Binding changes apply at once, so the row is measured with its new content.
        holder.binding.executePendingBindings()
    }
}
