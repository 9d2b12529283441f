/*
 * Robolectric tests of the join screen and of meetings entered through it. Each test either starts
 * LoginActivity and works its fields through the view binding, or drives the shared Meeting
 * helper. It then checks toasts, the enter button's loading state, dialogs and started activities.
 * The privacy dialog shows until KEY_PRIVACY_AGREED is stored in the default shared preferences,
 * so tests of the join form call agreeToTerms before starting the activity. After each test,
 * leaveIfIn releases whatever the test joined through meeting.
 */
package io.agora.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.MediaContext;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.databinding.ActivityLoginBinding;
import io.agora.meeting.ui.framework.RootActivity;
import io.agora.meeting.ui.screens.Meeting;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets its own Meeting.
     */
    private final Meeting meeting = new Meeting();

    @After
    public void leaveIfIn() {
        // Runs after every test, so a room joined in one test is released before the next test
        // starts.
        meeting.release();
    }

    /**
     * setup drives the activity through create, start, resume and visible, so its views are
     * attached and shown before any assertion runs.
     */
    private static ActivityController<LoginActivity> start() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    private static ActivityLoginBinding binding(LoginActivity activity) {
        // The first child of the content frame is the root of the layout set as the content view,
        // and bind wraps those existing views.
        return ActivityLoginBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void agreeToTerms() {
        // commit writes synchronously, so the activity started next already reads the agreement
        // and shows no terms dialog.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(LoginActivity.KEY_PRIVACY_AGREED, true).commit();
    }

    @Test
    public void joinScreenShowsItsFields() {
        agreeToTerms();
        LoginActivity activity = start().get();
        ActivityLoginBinding binding = binding(activity);
        for (View view : new View[]{binding.aetRoomName, binding.aetRoomPwd, binding.aetName,
                binding.swCamera, binding.swMic, binding.btnEnter}) {
            assertTrue(view.isShown());
        }
        // No dialog was recorded, which shows the terms dialog is skipped once the agreement is
        // stored.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyRoomNameOrUserNameIsRefusedAndNothingLaunches() {
        agreeToTerms();
        LoginActivity activity = start().get();
        ActivityLoginBinding binding = binding(activity);
        // First case: the user name is set but the room name is empty, so the room-name check
        // answers. Loading staying false shows the click never began a launch.
        binding.aetName.setText("Ann");
        binding.btnEnter.performClick();
        assertEquals(activity.getString(R.string.login_room_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(binding.btnEnter.isLoading());

        // Second case: the room name is filled and the user name is cleared, so the toast switches
        // to the user-name message.
        binding.aetName.setText("");
        binding.aetRoomName.setText("room");
        binding.btnEnter.performClick();
        assertEquals(activity.getString(R.string.login_user_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(binding.btnEnter.isLoading());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedLaunchShowsItsMessageAndStopsLoading() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port, and closing the socket leaves that port
        // with no listener, so a connection to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MainApplication.KEY_BASE_URL, "http://127.0.0.1:" + closedPort + "/").commit();
        agreeToTerms();
        LoginActivity activity = start().get();
        ActivityLoginBinding binding = binding(activity);
        binding.aetRoomName.setText("room");
        binding.aetName.setText("Ann");
        binding.btnEnter.performClick();
        // Loading is already true right after the click, so the launch runs asynchronously and its
        // result arrives later on the main looper.
        assertTrue(binding.btnEnter.isLoading());
        // Polls for up to ten seconds, sleeping 20 ms and then running pending main-looper tasks,
        // so the failure callback posted from the network side can run.
        long deadline = System.currentTimeMillis() + 10_000;
        while (binding.btnEnter.isLoading() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(binding.btnEnter.isLoading());
        // The error text contains the port number, which ties the toast to the refused connection
        // rather than to a form check.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(closedPort)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void joiningWithTheCameraAndMicSwitchedOnOpensBoth() {
        meeting.enter("Ann", true);
        MediaContext media = RootActivity.getContextPool().getMediaContext();
        // Only the media context's reported states are checked; the wait ends once both camera and
        // mic read Open.
        Meeting.await(() -> media.getLocalDeviceState(DeviceType.Camera) == LocalDeviceState.Open
                && media.getLocalDeviceState(DeviceType.Mic) == LocalDeviceState.Open);
    }

    @Test
    public void privacyTermsShowOnFirstStartUntilAgreed() {
        // agreeToTerms is not called here, so this first start must show the terms dialog.
        LoginActivity first = start().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button agree = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The positive button starts disabled and only becomes usable once the terms checkbox is
        // checked.
        assertFalse(agree.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.termsCheck)).setChecked(true);
        agree.performClick();
        // Runs the work the click posted, so the dialog has been dismissed before isShowing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(first.isFinishing());

        // reset clears Robolectric's record of dialogs, so the null below speaks only for the
        // second start, which reads the stored agreement.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingToTheTermsClosesTheApp() {
        LoginActivity activity = start().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the posted click handling, after which the activity must be finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMeetingKeepsThePasswordAndPeopleLimitOfItsFirstJoin() {
        // The first join, Bob's, sets up the meeting with password "secret" and a limit of two
        // people. Cy's join then fills it.
        meeting.password = "secret";
        meeting.maxPeople = 2;
        meeting.join("Bob");
        ContextPool cy = meeting.join("Cy");
        // A wrong password is tried first, and the refusal toast starts with "Wrong password".
        meeting.password = "wrong";
        ActivityLoginBinding wrong = meeting.press("Ann", false);
        Meeting.await(() -> !wrong.btnEnter.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Wrong password"));
        // With the right password the room still holds 2 of 2 people, so the refusal now names the
        // limit at the end of its toast.
        meeting.password = "secret";
        ActivityLoginBinding full = meeting.press("Ann", false);
        Meeting.await(() -> !full.btnEnter.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("2 people at most"));
        // Neither refused attempt may open the meeting screen.
        assertNull(shadowOf(meeting.login).getNextStartedActivity());

        // Once Cy leaves, one place is free and Ann's join with the correct password succeeds,
        // leaving the room screen open.
        Meeting.leave(cy);
        meeting.enter("Ann", false);
        assertFalse(meeting.root.isFinishing());
    }

    @Test
    public void aMeetingWhoseTimeIsUpClosesAndTheJoinScreenReturns() {
        // the shortest duration that the app's settings give: one minute
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(LoginActivity.KEY_DURATION_MINUTES, 1).commit();
        meeting.enter("Ann", false);
        // Waits with a longer bound than usual for the one-minute meeting to run out and its room
        // screen to finish. The join screen must stay.
        Meeting.await(() -> meeting.root.isFinishing(), 90);
        assertFalse(meeting.login.isFinishing());
    }

    @Test
    public void afterEveryoneLeftTheNextToJoinIsTheHost() {
        // Bob joins and leaves, so the room is empty again, and Ann joining next alone must get
        // the host role.
        Meeting.leave(meeting.join("Bob"));
        meeting.enter("Ann", false);
        assertEquals(UserRole.host, RootActivity.getContextPool().getUsersContext().getLocalUserInfo().getUserRole());
    }
}
