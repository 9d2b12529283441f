package io.agora.meeting.ui.module.main.bottom

import android.view.MenuItem
import androidx.navigation.Navigation
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.MainBottomLayoutBinding
import io.agora.meeting.ui.framework.MainFragmentDirections

/**
 * The bottom bar: mic and camera on or off, and the participants, messages and settings pages.
 */
class MainBottomUC : BaseUiController<MainBottomLayoutBinding, MainBottomVM>() {

    override fun onViewModelBound(viewModel: MainBottomVM) {
        val navView = binding.navView
        val menu = navView.menu
        val owner = binding.lifecycleOwner!!
        viewModel.micOpen.observe(owner) {
            menu.findItem(R.id.menu_mic).setTitle(if (it) R.string.main_menu_mic else R.string.main_menu_mic_off)
        }
        viewModel.cameraOpen.observe(owner) {
            menu.findItem(R.id.menu_camera).setTitle(if (it) R.string.main_menu_camera else R.string.main_menu_camera_off)
        }
        navView.setOnItemSelectedListener { onMenuClick(viewModel, it); false }
        navView.setOnItemReselectedListener { onMenuClick(viewModel, it) }
    }

    private fun onMenuClick(viewModel: MainBottomVM, item: MenuItem) {
        val directions = MainFragmentDirections.Companion
        when (item.itemId) {
            R.id.menu_mic -> viewModel.switchDevice(DeviceType.Mic)
            R.id.menu_camera -> viewModel.switchDevice(DeviceType.Camera)
            R.id.menu_users -> Navigation.findNavController(binding.navView).navigate(directions.actionToUsersFragment())
            R.id.menu_message -> Navigation.findNavController(binding.navView).navigate(directions.actionToMessageFragment())
            R.id.menu_more -> Navigation.findNavController(binding.navView).navigate(directions.actionToSettingFragment())
        }
    }
}
