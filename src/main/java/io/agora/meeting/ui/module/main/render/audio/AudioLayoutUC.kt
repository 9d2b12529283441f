/*
 * Shows the render list in pages for the audio layout. The list comes from the MixLayoutVM of the
 * same owner as the mix area, so every layout reads one list. RenderPagesAdapter splits it into
 * pages of AudioLayoutVM.PAGE_SIZE, and setupPages ties the pager to its tabs and page indicator.
 */
package io.agora.meeting.ui.module.main.render.audio

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.MainRenderAudioContainerBinding
import io.agora.meeting.ui.databinding.MainRenderAudioItemBinding
import io.agora.meeting.ui.databinding.MainRenderAudioPageBinding
import io.agora.meeting.ui.module.main.render.mix.MixLayoutVM
import io.agora.meeting.ui.module.main.render.mix.RenderPagesAdapter
import io.agora.meeting.ui.module.main.render.mix.setupPages

/**
 * The audio-only layout: an avatar, name and mic a user, twelve to a page.
 */
class AudioLayoutUC : BaseUiController<MainRenderAudioContainerBinding, AudioLayoutVM>() {

    override fun onViewModelBound(viewModel: AudioLayoutVM) {
        val owner = binding.lifecycleOwner!!
        // The cast needs the lifecycle owner to also be a ViewModelStoreOwner; from the same
        // store, ViewModelProvider returns the MixLayoutVM the mix area already uses.
        val mixLayoutVM = ViewModelProvider(owner as ViewModelStoreOwner)[MixLayoutVM::class.java]
        val adapter = RenderPagesAdapter(AudioLayoutVM.PAGE_SIZE, 3, { inflater, parent ->
            MainRenderAudioPageBinding.inflate(inflater, parent, false).let { it.root to it.recyclerView }
        }, { inflater, parent ->
            MainRenderAudioItemBinding.inflate(inflater, parent, false)
        }) { item, info -> item.setInfo(info) }
        setupPages(binding.viewpager2, binding.pageTabLayout, binding.pageIndicatorText, adapter)
        mixLayoutVM.renders.observe(owner) { adapter.renders = it }
    }
}
