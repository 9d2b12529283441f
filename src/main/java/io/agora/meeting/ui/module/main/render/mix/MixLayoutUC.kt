/*
 * Swaps the render area's child layout whenever MixLayoutVM.layout changes. The last layout shown
 * is remembered, so a repeated value leaves the current child alone. A new value clears the
 * container, builds the matching controller into it, and binds its view model on the same owner,
 * whose MixLayoutVM the child reads.
 */
package io.agora.meeting.ui.module.main.render.mix

import androidx.lifecycle.ViewModelStoreOwner
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.MainRenderMixContainerBinding
import io.agora.meeting.ui.module.main.render.audio.AudioLayoutUC
import io.agora.meeting.ui.module.main.render.lecturer.LecturerLayoutUC
import io.agora.meeting.ui.module.main.render.tiled.TiledLayoutUC

/**
 * The render area: puts the tiled, lecturer or audio layout into its container as the view model
 * chooses; they read the render list from the same view model.
 */
class MixLayoutUC : BaseUiController<MainRenderMixContainerBinding, MixLayoutVM>() {

    override fun onViewModelBound(viewModel: MixLayoutVM) {
        val owner = binding.lifecycleOwner!!
        // -1 matches no layout constant, so the first value always builds a child.
        var shown = -1
        viewModel.layout.observe(owner) { layout ->
            if (layout == shown) return@observe
            shown = layout
            val child: BaseUiController<*, *> = when (layout) {
                MixLayoutVM.LAYOUT_LECTURER -> LecturerLayoutUC()
                MixLayoutVM.LAYOUT_AUDIO -> AudioLayoutUC()
                else -> TiledLayoutUC()
            }
            binding.container.removeAllViews()
            child.createViewBinding(binding.root.context, owner, binding.container, true)
            child.bindViewModel(owner as ViewModelStoreOwner)
        }
    }
}
