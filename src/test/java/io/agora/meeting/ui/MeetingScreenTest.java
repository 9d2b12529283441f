package io.agora.meeting.ui;

import static io.agora.meeting.ui.screens.Meeting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import io.agora.meeting.context.RoomContext;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.context.bean.RoomClosedReason;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.ui.framework.RootActivity;
import io.agora.meeting.ui.screens.Meeting;
import io.agora.rte.LogUtil;

@RunWith(RobolectricTestRunner.class)
public class MeetingScreenTest {
    private Meeting meeting;
    private RootActivity root;

    @Before
    public void joinFromTheJoinScreen() {
        meeting = new Meeting("Ann", false);
        root = meeting.root;
        await(() -> ((TextView) root.findViewById(R.id.top_title)).length() > 0);
    }

    @After
    public void leaveIfStillIn() {
        meeting.release();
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
        await(() -> on.contentEquals(navView.getMenu().findItem(R.id.menu_mic).getTitle()));
        assertEquals(LocalDeviceState.Open, RootActivity.getContextPool().getMediaContext().getLocalDeviceState(DeviceType.Mic));
        navView.findViewById(R.id.menu_mic).performClick();
        await(() -> off.contentEquals(navView.getMenu().findItem(R.id.menu_mic).getTitle()));
    }

    @Test
    public void hostsCloseEndsTheMeetingForASecondUser() {
        RoomClosedReason[] closed = new RoomClosedReason[1];
        meeting.join("Bob").getRoomContext().registerEventHandler(new RoomContext.RoomEventHandler() {
            @Override
            public void onRoomJoined(RoomJoinState state) {
            }

            @Override
            public void onUserPermissionChanged(DeviceType type, boolean enable) {
            }

            @Override
            public void onRoomClosed(RoomClosedReason reason) {
                closed[0] = reason;
            }
        });

        root.findViewById(R.id.exit).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await(() -> closed[0] != null);
        assertEquals(RoomClosedReason.EndByHostOrUpToTimeOrNoBody, closed[0]);
        assertTrue(root.isFinishing());
    }

    @Test
    public void leaveReturnsToTheJoinScreenWithTheRatingThatGoesToTheLog() throws IOException {
        root.findViewById(R.id.exit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(root.isFinishing());
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.rb_call_quality));
        assertTrue(rating.isShowing());
        assertFalse(meeting.login.isFinishing());
        ((RatingBar) rating.findViewById(R.id.rb_call_quality)).setRating(4);
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String log = new String(Files.readAllBytes(Paths.get(LogUtil.INSTANCE.meetingLogFilePath(root))), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("rating of room " + meeting.room + ": call quality 4.0"));
    }
}
