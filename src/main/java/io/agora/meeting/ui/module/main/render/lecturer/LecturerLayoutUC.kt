/*
 * Binds the lecturer layout to the shared MixLayoutVM. On each render list, the first non-media
 * render that speakerOf picks fills the large area. Every other render goes to a horizontal strip,
 * where each row renders its own video or shows the avatar. Buttons switch back to tiled, stop the
 * screen share through the view model, or navigate to the board page.
 */
package io.agora.meeting.ui.module.main.render.lecturer

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import io.agora.meeting.context.bean.RenderInfo
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.base.BindingListAdapter
import io.agora.meeting.ui.databinding.MainRenderLecturerContainerBinding
import io.agora.meeting.ui.databinding.MainRenderLecturerItemBinding
import io.agora.meeting.ui.framework.MainFragmentDirections
import io.agora.meeting.ui.module.main.render.mix.MixLayoutVM
import io.agora.meeting.ui.module.main.render.mix.bindRender

/**
 * The lecturer layout: the screen share or board large, the other renders in a strip; from here
 * I enter the board, stop my screen share or switch back to tiled.
 */
class LecturerLayoutUC : BaseUiController<MainRenderLecturerContainerBinding, LecturerLayoutVM>() {

    override fun onViewModelBound(viewModel: LecturerLayoutVM) {
        val owner = binding.lifecycleOwner!!
        val mixLayoutVM = ViewModelProvider(owner as ViewModelStoreOwner)[MixLayoutVM::class.java]
        val adapter = BindingListAdapter<MainRenderLecturerItemBinding, RenderInfo>({ inflater, parent ->
            MainRenderLecturerItemBinding.inflate(inflater, parent, false)
        }) { item, info ->
            item.setRenderInfo(info)
            mixLayoutVM.renderVideo(info, item.flVideo)
            item.ivAvatar.visibility = if (info.hasVideo) View.GONE else View.VISIBLE
        }
        binding.list.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = adapter
        mixLayoutVM.renders.observe(owner) { renders ->
            val speaker = mixLayoutVM.speakerOf(renders)
            binding.setSpeaker(speaker)
            // Pending bindings run at once, so the large area shows the new speaker before
            // bindRender uses its views.
            binding.executePendingBindings()
            speaker?.let { bindRender(mixLayoutVM, it, binding.flVideo, binding.ivAvatar, binding.statsContainer) }
            // Removing the speaker as a set keeps it out of the strip; with no speaker the set is
            // empty and every render stays.
            adapter.items = renders - listOfNotNull(speaker).toSet()
        }
        binding.ivTiledSwitch.setOnClickListener { mixLayoutVM.switchToTiled() }
        binding.tvStopScreen.setOnClickListener { mixLayoutVM.stopScreenShare() }
        val directions = MainFragmentDirections.Companion
        binding.tvEnterWhiteboard.setOnClickListener {
            Navigation.findNavController(it).navigate(directions.actionToBoardFragment())
        }
    }
}
