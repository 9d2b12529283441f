package io.agora.meeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import io.agora.backend.BackendServer;
import io.agora.meeting.LoginActivity;
import io.agora.meeting.MainApplication;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.RoomContext;
import io.agora.meeting.context.bean.CameraDirection;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.RoomClosedReason;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.core.ContextLauncher;
import io.agora.meeting.core.MeetingCore;
import io.agora.meeting.databinding.ActivityLoginBinding;
import io.agora.meeting.ui.framework.RootActivity;

@RunWith(RobolectricTestRunner.class)
public class MeetingScreenTest {
    private LoginActivity login;
    private RootActivity root;

    @Before
    public void joinFromTheJoinScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MainApplication.KEY_BASE_URL, BackendServer.start())
                .putBoolean(LoginActivity.KEY_PRIVACY_AGREED, true)
                .commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = ActivityLoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.aetRoomName.setText("room-" + System.nanoTime());
        binding.aetName.setText("Ann");
        binding.btnEnter.performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        root = Robolectric.buildActivity(RootActivity.class, started[0]).setup().get();
        waitFor(() -> ((TextView) root.findViewById(R.id.top_title)).length() > 0);
    }

    @After
    public void leaveIfStillIn() {
        if (RootActivity.getContextPool() != null) {
            RootActivity.getContextPool().release();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void topBarShowsTheRoomNameAndARunningCountDown() throws InterruptedException {
        TextView title = root.findViewById(R.id.top_title);
        TextView countDown = root.findViewById(R.id.top_subtitle);
        assertTrue(title.getText().toString().startsWith("room-"));
        String before = countDown.getText().toString();
        assertTrue(before, before.matches("\\d+:\\d\\d"));
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNotEquals(before, countDown.getText().toString());
    }

    @Test
    public void bottomBarTurnsTheMicOnAndOff() {
        BottomNavigationView navView = root.findViewById(R.id.nav_view);
        String off = root.getString(R.string.main_menu_mic_off);
        String on = root.getString(R.string.main_menu_mic);
        assertEquals(off, navView.getMenu().findItem(R.id.menu_mic).getTitle().toString());
        navView.findViewById(R.id.menu_mic).performClick();
        waitFor(() -> on.contentEquals(navView.getMenu().findItem(R.id.menu_mic).getTitle()));
        assertEquals(LocalDeviceState.Open, RootActivity.getContextPool().getMediaContext().getLocalDeviceState(DeviceType.Mic));
        navView.findViewById(R.id.menu_mic).performClick();
        waitFor(() -> off.contentEquals(navView.getMenu().findItem(R.id.menu_mic).getTitle()));
    }

    @Test
    public void hostsCloseEndsTheMeetingForASecondUser() {
        RoomClosedReason[] closed = new RoomClosedReason[1];
        ContextPool[] second = new ContextPool[1];
        MeetingCore core = new MeetingCore(root, new MeetingConfig(root.getString(R.string.app_id), false),
                Collections.singletonMap(ContextLauncher.PARAM_BASE_URL, BackendServer.start()));
        String roomName = ((TextView) root.findViewById(R.id.top_title)).getText().toString();
        core.launch(new LaunchConfig(roomName, roomName, "", "second-user", "Bob", "", 2700, 1000, false, false,
                CameraDirection.Front, 50, Collections.emptyMap()), pool -> {
            pool.getRoomContext().registerEventHandler(new RoomContext.RoomEventHandler() {
                @Override
                public void onRoomJoined(RoomJoinState state) {
                    second[0] = pool;
                }

                @Override
                public void onUserPermissionChanged(DeviceType type, boolean enable) {
                }

                @Override
                public void onRoomClosed(RoomClosedReason reason) {
                    closed[0] = reason;
                }
            });
            return Unit.INSTANCE;
        }, error -> {
            throw new AssertionError(error);
        });
        waitFor(() -> second[0] != null);

        root.findViewById(R.id.exit).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> closed[0] != null);
        assertEquals(RoomClosedReason.EndByHostOrUpToTimeOrNoBody, closed[0]);
        assertTrue(root.isFinishing());
        second[0].release();
    }

    @Test
    public void leaveReturnsToTheJoinScreenWithTheRating() {
        root.findViewById(R.id.exit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(root.isFinishing());
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.rb_call_quality));
        assertTrue(rating.isShowing());
        assertFalse(login.isFinishing());
    }
}
