/*
 * Drives the join screen's toolbar pages under Robolectric against a backend that each test
 * starts. Each test opens the login activity with the backend url and the privacy consent already
 * saved, taps a toolbar item, and then builds the activity that the tap asked for from the
 * recorded intent. The about page's update check is steered by setting the version the backend
 * reports and reading the toast that comes back. The settings tests type into the settings screen
 * and let its lifecycle store the values, which are then read back from preferences or from a room
 * joined afterwards. Teardown frees any context pool that a join left behind, then stops the
 * backend.
 */
package io.agora.meeting.pages;

import static io.agora.meeting.ui.screens.Meeting.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import io.agora.backend.AppVersionRoutes;
import io.agora.backend.BackendServer;
import io.agora.meeting.AboutActivity;
import io.agora.meeting.BuildConfig;
import io.agora.meeting.LoginActivity;
import io.agora.meeting.MainApplication;
import io.agora.meeting.R;
import io.agora.meeting.SettingActivity;
import io.agora.meeting.WebActivity;
import io.agora.meeting.core.MeetingCore;
import io.agora.meeting.databinding.ActivityLoginBinding;
import io.agora.meeting.ui.framework.RootActivity;

/** The about page, the app settings and the web viewer, reached from the join screen's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class AppPagesTest {
    /**
     * The join screen built in setup; pickLanguage replaces it with a freshly built one, so reads
     * after a language pick see the recreated screen.
     */
    private LoginActivity login;

    @Before
    public void startTheApp() {
        // The edit is committed synchronously before the activity exists, so LoginActivity already
        // finds the backend url and the consent flag on its first create.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MainApplication.KEY_BASE_URL, BackendServer.start())
                .putBoolean(LoginActivity.KEY_PRIVACY_AGREED, true)
                .commit();
        // setup() runs create, start, postCreate, resume and visible, so the views and the options
        // menu exist before a test taps them.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopTheBackend() {
        // A test that joined a room leaves the static context pool set; releasing and clearing it
        // keeps that room out of the next test.
        if (RootActivity.getContextPool() != null) {
            RootActivity.getContextPool().release();
            RootActivity.setContextPool(null);
        }
        // Runs in every test, including the one that has already stopped the server itself.
        BackendServer.stop();
    }

    /** The page that the activity started, as the phone would start it. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> page) {
        // Takes the most recent intent the activity asked to start, and removes it from the queue;
        // Robolectric launches nothing, so the test builds the page itself. If nothing was
        // started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names confirms that the tap aimed at the expected page before that page
        // is built from the same intent.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the very intent it was started with, so any extras it reads on
        // create are present.
        return Robolectric.buildActivity(page, intent).setup();
    }

    /** The page of the join screen's toolbar item, as a tap on it starts it. */
    private <T extends Activity> ActivityController<T> openFromToolbar(int menuItem, Class<T> page) {
        // Goes through the activity's own options-item handling, as a real tap on the toolbar item
        // would.
        shadowOf(login).clickMenuItem(menuItem);
        return started(login, page);
    }

    /**
     * Sets the version the backend will report, taps update, waits for the resulting toast and
     * returns its text.
     */
    private static String checkForUpdate(AboutActivity about, String latestVersion) {
        // A static field that the backend route reads; it keeps the value for later checks in the
        // same test.
        AppVersionRoutes.latestVersion = latestVersion;
        // Clears earlier toasts so that a toast from a previous check cannot satisfy the wait
        // below.
        ShadowToast.reset();
        about.findViewById(R.id.btn_update).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aboutShowsTheVersionsAndTellsWhetherANewerOneExists() {
        AboutActivity about = openFromToolbar(R.id.menu_about, AboutActivity.class).get();
        // The tips line shows both the app's version name and the core library's version name,
        // formatted through one string resource.
        assertEquals(about.getString(R.string.about_version, BuildConfig.VERSION_NAME, MeetingCore.VERSION_NAME),
                ((TextView) about.findViewById(R.id.tv_tips)).getText().toString());
        // A reported version that is higher than the app's own is named in the "new" message; the
        // app's own version gets the "latest" message.
        assertEquals(about.getString(R.string.about_update_new, "2.2.0"), checkForUpdate(about, "2.2.0"));
        assertEquals(about.getString(R.string.about_update_latest), checkForUpdate(about, BuildConfig.VERSION_NAME));
    }

    @Test
    public void versionsCompareNumberByNumberAndAFailedCheckIsTold() {
        AboutActivity about = openFromToolbar(R.id.menu_about, AboutActivity.class).get();
        assertEquals(about.getString(R.string.about_update_new, "2.10"), checkForUpdate(about, "2.10"));
        assertEquals(about.getString(R.string.about_update_new, "2.1.0.1"), checkForUpdate(about, "2.1.0.1"));
        assertEquals(about.getString(R.string.about_update_latest), checkForUpdate(about, "2.0.9"));
        assertEquals(about.getString(R.string.about_update_latest), checkForUpdate(about, "2.1"));
        // With the backend stopped the request fails, and the page reports the failure instead of
        // either version answer.
        BackendServer.stop();
        assertEquals(about.getString(R.string.about_update_failed), checkForUpdate(about, "2.2.0"));
    }

    @Test
    public void aLinkOpensTheWebViewerWhichShowsThePageTitle() {
        AboutActivity about = openFromToolbar(R.id.menu_about, AboutActivity.class).get();
        // Tapping the policy link makes the about page start WebActivity, which is then built from
        // that intent.
        about.findViewById(R.id.tv_policy).performClick();
        WebActivity web = started(about, WebActivity.class).get();
        WebView webView = web.findViewById(R.id.webview);
        // The viewer loads exactly the URL held in the policy string resource.
        assertEquals(about.getString(R.string.about_url_policy), shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView fetches nothing: the test tells the page finished, its title being its url.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        // After the page finishes, the toolbar takes whatever title the WebView reports.
        assertEquals(webView.getTitle(), ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void aDurationSetInTheAppSettingsReachesTheNextMeetingsRoomInfo() {
        ActivityController<SettingActivity> settings = openFromToolbar(R.id.menu_setting, SettingActivity.class);
        ((EditText) settings.get().findViewById(R.id.et_meeting_duration)).setText("30");
        // Taking the settings screen through pause, stop and destroy gives it the pause at which
        // the typed value is stored, the same step the next test relies on.
        settings.pause().stop().destroy();
        // Both permissions are granted up front so that pressing enter does not stop at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The first child of the content frame is the join screen's layout root, so binding it
        // reaches the fields without looking each one up by id.
        ActivityLoginBinding binding = ActivityLoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        // A name unique to each run gives a fresh room, so the stored duration is the one applied
        // to a new meeting.
        binding.aetRoomName.setText("room-" + System.nanoTime());
        binding.aetName.setText("Ann");
        binding.btnEnter.performClick();
        // Both the pool and its room info appear asynchronously after the join, so both are
        // awaited before reading.
        await(() -> RootActivity.getContextPool() != null && RootActivity.getContextPool().getRoomContext().getRoomInfo() != null);
        // Thirty typed into the field arrives as 1800 seconds, so the field is read in minutes.
        assertEquals(30 * 60, RootActivity.getContextPool().getRoomContext().getRoomInfo().getDurationS());
    }

    @Test
    public void anEmptiedSettingKeepsTheValueSavedBefore() {
        ActivityController<SettingActivity> settings = openFromToolbar(R.id.menu_setting, SettingActivity.class);
        EditText maxPeople = settings.get().findViewById(R.id.et_meeting_max_people);
        maxPeople.setText("20");
        // The pause stores 20; the resume makes the screen live again before the field is emptied.
        settings.pause().resume();
        maxPeople.setText("");
        // A second pause with an empty field must leave the stored int at 20, not 0 and not a
        // parse failure.
        settings.pause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(login);
        assertEquals(20, preferences.getInt(LoginActivity.KEY_MAX_PEOPLE, 0));
    }

    /** Picks the language option [index] in app settings; the join screen starts anew, as the system recreates it. */
    private String pickLanguage(int index) {
        // Built directly rather than from the toolbar, because the login field is replaced further
        // down this method.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_language).performClick();
        // The latest dialog is the language picker that the tap on the language row has just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelview)).setCurrentItem(index);
        dialog.findViewById(R.id.submit).performClick();
        // The system applies the app's locales (none: its own, English here) to the screens it recreates.
        String tags = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        // The "+" prefix adds the locale to the current qualifiers instead of replacing them, and
        // an empty list falls back to English.
        RuntimeEnvironment.setQualifiers("+" + (tags.isEmpty() ? "en" : tags));
        // A newly built join screen stands in for the one the system would recreate, so its labels
        // load under the new qualifiers.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return ((TextView) login.findViewById(R.id.tv_camera)).getText().toString();
    }

    @Test
    public void theLanguagePickerSetsTheAppLanguage() {
        SettingActivity settings = openFromToolbar(R.id.menu_setting, SettingActivity.class).get();
        String[] names = settings.getResources().getStringArray(R.array.config_language_names);
        // Before any pick, the row shows the first name in the array.
        assertEquals(names[0], ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
        assertEquals("摄像头", pickLanguage(2));
        assertEquals("zh", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // A fresh settings screen reads the stored choice back and shows its name.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("中文", ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
        // Picking index 0 clears the app locales and returns the join screen to its English label.
        assertEquals("Camera", pickLanguage(0));
    }
}
