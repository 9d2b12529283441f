/*
 * Keeps the join form in the default SharedPreferences: the name and switch states load on create
 * and are saved, with a generated user id, each time enter passes its checks. enter builds a
 * LaunchConfig from the form plus the duration and max people that SettingActivity stores, and
 * hands it to the MainApplication's MeetingCore. On success it opens RootActivity with the
 * ContextPool. The activity registers as the core's OnExitListener, so leaving the meeting calls
 * onExit here.
 */
package io.agora.meeting

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import io.agora.meeting.context.OnExitListener
import io.agora.meeting.context.bean.CameraDirection
import io.agora.meeting.context.bean.LaunchConfig
import io.agora.meeting.context.bean.RoomCache
import io.agora.meeting.core.log.Logger
import io.agora.meeting.databinding.ActivityLoginBinding
import io.agora.meeting.databinding.DialogPrivacyTermsBinding
import io.agora.meeting.databinding.LayoutRatingBinding
import io.agora.meeting.ui.framework.RootActivity
import java.util.UUID

/**
 * The join screen: room name, password, my name and the camera and mic switches; the enter button
 * launches the meeting. On first start it asks to agree to the privacy terms; back from a meeting
 * it offers the rating.
 */
class LoginActivity : AppCompatActivity(), OnExitListener {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        binding.aetName.setText(preferences.getString(KEY_USER_NAME, ""))
        // Both switches start off until a join has saved their states.
        binding.swCamera.isChecked = preferences.getBoolean(KEY_OPEN_CAMERA, false)
        binding.swMic.isChecked = preferences.getBoolean(KEY_OPEN_MIC, false)
        binding.btnEnter.setOnClickListener { enter() }
        // Only the agree button stores true, so the dialog returns on every create until the user
        // agrees; disagreeing also closes the activity.
        if (!preferences.getBoolean(KEY_PRIVACY_AGREED, false)) {
            showPrivacyTerms()
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so that what app settings changed shows.
        binding.tvLimitTip.text = getString(R.string.login_limit_tip, durationMinutes(), maxPeople())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_login, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_setting -> { startActivity(Intent(this, SettingActivity::class.java)); true }
        R.id.menu_about -> { startActivity(Intent(this, AboutActivity::class.java)); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Read live, so values that SettingActivity saved show at the next onResume and go into the
     * next LaunchConfig.
     */
    private fun durationMinutes() = preferences.getInt(KEY_DURATION_MINUTES, DEFAULT_DURATION_MINUTES)

    private fun maxPeople() = preferences.getInt(KEY_MAX_PEOPLE, DEFAULT_MAX_PEOPLE)

    private fun showPrivacyTerms() {
        val termsBinding = DialogPrivacyTermsBinding.inflate(layoutInflater)
        termsBinding.webview.loadData(getString(R.string.privacy_terms_content), "text/html", "utf-8")
        // The dialog is not cancelable, so back and outside taps do nothing and a button must be
        // pressed.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.privacy_terms_title)
            .setView(termsBinding.root)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_terms_agree) { _, _ ->
                preferences.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
            }
            .setNegativeButton(R.string.privacy_terms_disagree) { _, _ ->
                preferences.edit().putBoolean(KEY_PRIVACY_AGREED, false).apply()
                finish()
            }
            .show()
        // Fetched after show(), once the dialog has built its buttons; the agree button stays
        // disabled until the check box is ticked.
        val agree = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        agree.isEnabled = false
        termsBinding.termsCheck.setOnCheckedChangeListener { _, checked -> agree.isEnabled = checked }
    }

    private fun enter() {
        // trim makes a name made only of spaces count as empty.
        val roomName = binding.aetRoomName.text.trim()
        val userName = binding.aetName.text.trim()
        if (roomName.isEmpty()) {
            Toast.makeText(this, R.string.login_room_name_empty, Toast.LENGTH_SHORT).show()
            return
        }
        if (userName.isEmpty()) {
            Toast.makeText(this, R.string.login_user_name_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // Made once and stored: a random UUID without its dashes, which is 32 hex characters, so
        // later joins reuse the same id.
        var userId = preferences.getString(KEY_USER_ID, null)
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "")
        }
        // Saved before the launch, so the form is kept even if joining fails.
        preferences.edit()
            .putString(KEY_USER_ID, userId)
            .putString(KEY_USER_NAME, userName)
            .putBoolean(KEY_OPEN_CAMERA, binding.swCamera.isChecked)
            .putBoolean(KEY_OPEN_MIC, binding.swMic.isChecked)
            .apply()
        // The room name fills both of the first two arguments; the duration is passed as minutes
        // times 60, so 45 gives 2700L.
        val launchConfig = LaunchConfig(
            roomName, roomName, binding.aetRoomPwd.text, userId, userName, "",
            durationMinutes() * 60L, maxPeople(), binding.swCamera.isChecked, binding.swMic.isChecked,
            CameraDirection.Front, DEFAULT_USER_IN_OUT_NOTIFY_LIMIT, emptyMap()
        )
        // Both callbacks turn the loading state off again.
        binding.btnEnter.setLoading(true)
        val meetingCore = (application as MainApplication).meetingCore
        // Registered before launch, so leaving this meeting reaches onExit.
        meetingCore.setOnExitListener(this)
        meetingCore.launch(launchConfig, { contextPool ->
            binding.btnEnter.setLoading(false)
            RootActivity.start(this, contextPool)
        }, { error ->
            runOnUiThread {
                binding.btnEnter.setLoading(false)
                Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /** Back from a meeting: offers the rating, which goes to the log. */
    override fun onExit(roomCache: RoomCache) {
        // runOnUiThread keeps the dialog work on the main thread, whatever thread calls onExit.
        runOnUiThread {
            val ratingBinding = LayoutRatingBinding.inflate(layoutInflater)
            // Submit writes the room id, the three star ratings and the comment to Logger only;
            // cancel discards them.
            AlertDialog.Builder(this)
                .setTitle(R.string.rating_title)
                .setView(ratingBinding.root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.rating_submit) { _, _ ->
                    Logger.i("rating of room ${roomCache.roomInfo.roomId}: call quality ${ratingBinding.rbCallQuality.rating}, " +
                        "features ${ratingBinding.rbFunctionCompleteness.rating}, overall ${ratingBinding.rbGeneralExperience.rating}, " +
                        "comment ${ratingBinding.etComment.text}")
                }
                .show()
        }
    }

    /**
     * Keys and defaults shared with SettingActivity, which writes the duration and max people; the
     * defaults apply until it has saved them.
     */
    companion object {
        const val KEY_PRIVACY_AGREED = "privacy_terms_agreed"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_NAME = "user_name"
        const val KEY_OPEN_CAMERA = "open_camera"
        const val KEY_OPEN_MIC = "open_mic"
        const val KEY_DURATION_MINUTES = "meeting_duration_minutes"
        const val KEY_MAX_PEOPLE = "meeting_max_people"
        const val DEFAULT_DURATION_MINUTES = 45
        const val DEFAULT_MAX_PEOPLE = 1000
        const val DEFAULT_USER_IN_OUT_NOTIFY_LIMIT = 50
    }
}
