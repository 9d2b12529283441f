/*
 * Binds the bottom navigation bar to MainBottomVM. The mic and camera items take their titles from
 * micOpen and cameraOpen, and each gets a count-down view inflated into it that shows while its
 * seconds are above zero. Item taps switch a device, navigate to the users or messages page, or
 * open the More sheet. The board page opens through the one-time boardOpened event, not directly
 * from the sheet, because the share may have to start first.
 */
package io.agora.meeting.ui.module.main.bottom

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.Navigation
import app.menu.touch.CountDownTouchListener
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.base.showActionSheet
import io.agora.meeting.ui.databinding.MainBottomLayoutBinding
import io.agora.meeting.ui.databinding.WidgetMenuCountDownBinding
import io.agora.meeting.ui.framework.MainFragmentDirections

/**
 * The bottom bar: mic and camera on or off, with the seconds left while a request waits for
 * approval; the participants and messages pages; "More" opens the sheet of the whiteboard, the
 * screen share and the settings.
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
        bindCountDown(R.id.menu_mic, viewModel.micLeftSecond, owner)
        bindCountDown(R.id.menu_camera, viewModel.cameraLeftSecond, owner)
        // The navigation actions out of the main page, used by the board, users, messages and
        // settings items.
        val directions = MainFragmentDirections.Companion
        viewModel.boardOpened.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                Navigation.findNavController(navView).navigate(directions.actionToBoardFragment())
            }
        }
        // Returning false leaves the selection where it was. A tap on the item that is still
        // selected goes to the reselected listener, so both paths end in onMenuClick.
        navView.setOnItemSelectedListener { onMenuClick(viewModel, it); false }
        navView.setOnItemReselectedListener { onMenuClick(viewModel, it) }
    }

    /** While [leftSecond] counts, the seconds cover the item [itemId] and take its touches. */
    private fun bindCountDown(itemId: Int, leftSecond: LiveData<Int>, owner: LifecycleOwner) {
        // The item's view is found by its menu id as a ViewGroup, so the count-down can be added
        // inside it; !! throws if the bar has no such view.
        val item = binding.navView.findViewById<ViewGroup>(itemId)!!
        val countDown = WidgetMenuCountDownBinding.inflate(LayoutInflater.from(item.context), item, true)
        // The overlay gets this touch listener so that, while it shows, it takes the item's
        // touches.
        countDown.root.setOnTouchListener(CountDownTouchListener.INSTANCE)
        leftSecond.observe(owner) {
            countDown.tvSecond.text = it.toString()
            // Zero or less hides the overlay; 30, for example, shows "30" over the item.
            countDown.root.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
    }

    private fun showMoreSheet(viewModel: MainBottomVM) {
        val directions = MainFragmentDirections.Companion
        // The chosen item comes back as its string id from moreItems, and that id picks the
        // action.
        showActionSheet(binding.root.context, null, viewModel.moreItems(), { it }) { title ->
            when (title) {
                // Any id other than whiteboard or settings is the screen-share entry, whichever of
                // its two titles moreItems gave.
                R.string.main_enter_whiteboard -> viewModel.openBoard()
                R.string.setting_title -> Navigation.findNavController(binding.navView).navigate(directions.actionToSettingFragment())
                else -> viewModel.switchScreenShare()
            }
        }
    }

    private fun onMenuClick(viewModel: MainBottomVM, item: MenuItem) {
        val directions = MainFragmentDirections.Companion
        when (item.itemId) {
            R.id.menu_mic -> viewModel.switchDevice(DeviceType.Mic)
            R.id.menu_camera -> viewModel.switchDevice(DeviceType.Camera)
            R.id.menu_users -> Navigation.findNavController(binding.navView).navigate(directions.actionToUsersFragment())
            R.id.menu_message -> Navigation.findNavController(binding.navView).navigate(directions.actionToMessageFragment())
            R.id.menu_more -> showMoreSheet(viewModel)
        }
    }
}
