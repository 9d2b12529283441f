package io.agora.meeting.ui.module.main.render.tiled

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.MainRenderTiledItemBinding
import io.agora.meeting.ui.databinding.MainRenderTiledVpContainerBinding
import io.agora.meeting.ui.databinding.MainRenderTiledVpPageBinding
import io.agora.meeting.ui.module.main.render.mix.MixLayoutVM
import io.agora.meeting.ui.module.main.render.mix.RenderPagesAdapter
import io.agora.meeting.ui.module.main.render.mix.bindRender
import io.agora.meeting.ui.module.main.render.mix.setupPages

/**
 * The tiled layout: every render as a tile, four to a page.
 */
class TiledLayoutUC : BaseUiController<MainRenderTiledVpContainerBinding, TiledLayoutVM>() {

    override fun onViewModelBound(viewModel: TiledLayoutVM) {
        val owner = binding.lifecycleOwner!!
        val mixLayoutVM = ViewModelProvider(owner as ViewModelStoreOwner)[MixLayoutVM::class.java]
        val adapter = RenderPagesAdapter(TiledLayoutVM.PAGE_SIZE, 2, { inflater, parent ->
            MainRenderTiledVpPageBinding.inflate(inflater, parent, false).let { it.root to it.recyclerView }
        }, { inflater, parent ->
            MainRenderTiledItemBinding.inflate(inflater, parent, false)
        }) { item, info ->
            item.setInfo(info)
            bindRender(mixLayoutVM, info, item.flVideo, item.ivAvatar, item.statsContainer)
        }
        setupPages(binding.viewpager2, binding.pageTabLayout, binding.pageIndicatorText, adapter)
        mixLayoutVM.renders.observe(owner) { adapter.renders = it }
    }
}
