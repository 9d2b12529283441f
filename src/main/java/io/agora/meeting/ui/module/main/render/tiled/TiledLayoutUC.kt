/*
 * Builds the tiled layout. The renders of the shared MixLayoutVM are sorted with the pinned stream
 * first and paged two columns by four tiles. The pin lives in TiledLayoutVM.pinned, and a change
 * to either it or the renders re-sorts and resets the whole paged list. Each tile's "More" check
 * box opens a popup of the operations on that user, and a chosen operation goes to MixLayoutVM.
 */
package io.agora.meeting.ui.module.main.render.tiled

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.agora.meeting.context.bean.RenderInfo
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.LayoutVideoPopupItemBinding
import io.agora.meeting.ui.databinding.MainRenderTiledItemBinding
import io.agora.meeting.ui.databinding.MainRenderTiledVpContainerBinding
import io.agora.meeting.ui.databinding.MainRenderTiledVpPageBinding
import io.agora.meeting.ui.module.main.render.mix.MixLayoutVM
import io.agora.meeting.ui.module.main.render.mix.RenderPagesAdapter
import io.agora.meeting.ui.module.main.render.mix.bindRender
import io.agora.meeting.ui.module.main.render.mix.setupPages
import io.agora.meeting.ui.module.users.UsersUC

/**
 * The tiled layout: every render as a tile, four to a page. "Pin" shows a tile first while checked;
 * "More" pops up the operations on its user.
 */
class TiledLayoutUC : BaseUiController<MainRenderTiledVpContainerBinding, TiledLayoutVM>() {

    override fun onViewModelBound(viewModel: TiledLayoutVM) {
        // The binding must have a lifecycle owner before this runs.
        val owner = binding.lifecycleOwner!!
        // The view model comes from the owner's store, so other controllers asking the same owner
        // share this instance. The owner must also be a ViewModelStoreOwner.
        val mixLayoutVM = ViewModelProvider(owner as ViewModelStoreOwner)[MixLayoutVM::class.java]
        // Two columns and PAGE_SIZE 4 give a 2 × 2 grid on each page.
        val adapter = RenderPagesAdapter(TiledLayoutVM.PAGE_SIZE, 2, { inflater, parent ->
            MainRenderTiledVpPageBinding.inflate(inflater, parent, false).let { it.root to it.recyclerView }
        }, { inflater, parent ->
            MainRenderTiledItemBinding.inflate(inflater, parent, false)
        }) { item, info ->
            item.setInfo(info)
            bindRender(mixLayoutVM, info, item.flVideo, item.ivAvatar, item.statsContainer)
            // The recycled box still carries the listener of the tile it showed before. Setting
            // isChecked with that listener in place would pin or unpin the wrong stream.
            item.cbTop.setOnCheckedChangeListener(null)
            item.cbTop.isChecked = info.streamId == viewModel.pinned.value
            // Checking a box pins its stream and replaces any other pin, and unchecking clears the
            // pin. Either way show() runs again through the pinned observer.
            item.cbTop.setOnCheckedChangeListener { _, checked -> viewModel.pinned.value = if (checked) info.streamId else null }
            // Reset because the box is reused. It stays checked only while its popup shows.
            item.cbMore.isChecked = false
            item.cbMore.setOnClickListener { showOptions(mixLayoutVM, info, item.cbMore) }
        }
        setupPages(binding.viewpager2, binding.pageTabLayout, binding.pageIndicatorText, adapter)
        // Booleans sort false before true, so the descending order puts the pinned render first.
        // The sort is stable, so the rest keep their order. For A, B, C with B pinned the result
        // is B, A, C. With no match the order is unchanged.
        val show = { adapter.renders = mixLayoutVM.renders.value.orEmpty().sortedByDescending { it.streamId == viewModel.pinned.value } }
        mixLayoutVM.renders.observe(owner) { show() }
        viewModel.pinned.observe(owner) { show() }
    }

    /** Pops up the operations on the user of [info] under [anchor], which stays checked while it shows. */
    private fun showOptions(mixLayoutVM: MixLayoutVM, info: RenderInfo, anchor: CheckBox) {
        // With no operations there is no popup, and the box is unchecked at once so it doesn't
        // stay checked.
        if (info.options.isEmpty()) {
            anchor.isChecked = false
            return
        }
        val rows = LinearLayout(anchor.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // Focusable, so the popup takes focus and the back key dismisses it.
        val popup = PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        info.options.forEach { operation ->
            LayoutVideoPopupItemBinding.inflate(LayoutInflater.from(anchor.context), rows, true).text1.apply {
                setText(UsersUC.titleOf(operation))
                setOnClickListener {
                    // Dismissed before the operation runs, and the dismiss listener unchecks the
                    // anchor.
                    popup.dismiss()
                    mixLayoutVM.dealUserOperation(info, operation)
                }
            }
        }
        // Every way the popup closes, a row tap included, unchecks the anchor.
        popup.setOnDismissListener { anchor.isChecked = false }
        popup.showAsDropDown(anchor)
    }
}
