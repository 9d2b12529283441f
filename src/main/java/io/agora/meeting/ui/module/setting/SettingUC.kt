/*
 * Builds the settings screen in code. A vertical LinearLayout inside a ScrollView is added to the
 * layout's container and filled by local helpers that append category titles, text rows and switch
 * rows. Rows show SettingVM's values through LiveData observers, and taps go back to the view
 * model. Host rows, versions, the log button and the log-uploaded toast follow in that order. The
 * stats switch also writes into the main fragment's saved state.
 */
package io.agora.meeting.ui.module.setting

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.LayoutPreferenceButtonBinding
import io.agora.meeting.ui.databinding.LayoutPreferenceCategoryTitleBinding
import io.agora.meeting.ui.databinding.LayoutPreferenceEdittextBinding
import io.agora.meeting.ui.databinding.LayoutPreferenceSwitchBinding
import io.agora.meeting.ui.databinding.LayoutTextInputUserNameBinding
import io.agora.meeting.ui.databinding.SettingLayoutBinding
import io.agora.meeting.ui.framework.MainFragment

/**
 * The settings list, a preference row an item, built into the layout's container.
 */
class SettingUC : BaseUiController<SettingLayoutBinding, SettingVM>() {

    override fun onViewModelBound(viewModel: SettingVM) {
        val context = binding.root.context
        val owner = binding.lifecycleOwner!!
        val inflater = LayoutInflater.from(context)
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A ScrollView holds exactly one child, so every row goes into rows.
        binding.preferenceContainer.addView(ScrollView(context).apply { addView(rows) })

        // Each helper inflates with attachToParent true, so the order of the calls is the order on
        // screen.
        fun category(title: Int) {
            LayoutPreferenceCategoryTitleBinding.inflate(inflater, rows, true).title.setText(title)
        }
        // Returns the binding, so a caller can keep updating the summary.
        fun text(title: Int, summary: String?) =
            LayoutPreferenceEdittextBinding.inflate(inflater, rows, true).apply {
                this.title.setText(title)
                this.summary.text = summary
            }
        // A switch row never toggles itself. A tap passes the opposite of the shown state to
        // onChange, and the widget only changes when checked changes. With mic access true, a tap
        // gives onChange(false), changeUserPermission sets false, and the observer unchecks the
        // switch.
        fun switch(title: Int, checked: androidx.lifecycle.LiveData<Boolean>, onChange: (Boolean) -> Unit) {
            val row = LayoutPreferenceSwitchBinding.inflate(inflater, rows, true)
            row.title.setText(title)
            checked.observe(owner) { row.switchWidget.isChecked = it }
            row.root.setOnClickListener { onChange(!row.switchWidget.isChecked) }
        }

        category(R.string.setting_category_meeting)
        // The summary starts empty and is filled by the userName observer.
        text(R.string.setting_user_name, null).apply {
            viewModel.userName.observe(owner) { summary.text = it }
            root.setOnClickListener {
                val input = LayoutTextInputUserNameBinding.inflate(inflater)
                // The dialog opens with the current name.
                input.autoedit.setText(viewModel.userName.value)
                AlertDialog.Builder(context)
                    .setTitle(R.string.setting_user_name)
                    .setView(input.root)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        val name = input.autoedit.text.trim()
                        // Spaces are trimmed first, so a blank name gets the toast and leaves the
                        // name as it is.
                        if (name.isEmpty()) {
                            Toast.makeText(context, R.string.login_user_name_empty, Toast.LENGTH_SHORT).show()
                        } else {
                            viewModel.changeUserName(name)
                        }
                    }
                    .show()
            }
        }
        // isHost is read once while the rows are built, so these rows are not added or removed
        // later.
        if (viewModel.isHost) {
            // The password is shown as read at the view model's creation, with no observer.
            text(R.string.setting_room_pwd, viewModel.roomPassword)
            switch(R.string.setting_mic_access, viewModel.micAccess) { viewModel.changeUserPermission(DeviceType.Mic, it) }
            switch(R.string.setting_camera_access, viewModel.cameraAccess) { viewModel.changeUserPermission(DeviceType.Camera, it) }
        }
        switch(R.string.setting_stats, viewModel.statsEnable) {
            // The view model turns stats on or off for the renders that exist now.
            viewModel.enableStats(it)
            // The render area keeps them on for the tiles that come later.
            Navigation.findNavController(binding.root).getBackStackEntry(R.id.mainFragment)
                .savedStateHandle[MainFragment.STATS_DISPLAY_ENABLE] = it
        }

        val platform = viewModel.platformContext
        category(R.string.setting_category_version)
        text(R.string.setting_version_core, platform.getCoreVersionName())
        text(R.string.setting_version_rtc, platform.getRTCVersionName())
        text(R.string.setting_version_rtm, platform.getRTMVersionName())
        text(R.string.setting_version_whiteboard, platform.getWhiteBoardVersionName())
        // The upload result comes back through logUploadedEvent below, not through this click.
        LayoutPreferenceButtonBinding.inflate(inflater, rows, true).apply {
            title.setText(R.string.setting_upload_log)
            root.setOnClickListener { viewModel.uploadLog() }
        }
        viewModel.logUploadedEvent.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                // The event's string is formatted into the toast.
                Toast.makeText(context, context.getString(R.string.setting_log_uploaded, it), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
