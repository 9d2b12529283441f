/*
 * Exercises the meeting screen after a join through the Meeting helper. Each test starts in a
 * fresh room as Ann with camera and mic off, and waits until the top title is filled. Other users
 * join through their own context pools and act on the room from outside. Assertions read the
 * screen's views and the static context pool behind it, and every wait runs the main looper
 * through Meeting.await. After each test the helper releases every pool, whether or not the test
 * has already left.
 */
package io.agora.meeting.ui;

import static io.agora.meeting.ui.screens.Meeting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.RoomContext;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.context.bean.NotifyMessageType;
import io.agora.meeting.context.bean.RenderInfoType;
import io.agora.meeting.context.bean.RoomClosedReason;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.context.bean.UserOperation;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.ui.framework.RootActivity;
import io.agora.meeting.ui.screens.Meeting;
import io.agora.rte.LogUtil;

@RunWith(RobolectricTestRunner.class)
public class MeetingScreenTest {
    private Meeting meeting;
    private RootActivity root;

    @Before
    public void joinFromTheJoinScreen() {
        // Passing false turns both the camera switch and the mic switch off, so Ann starts with
        // her mic closed.
        meeting = new Meeting("Ann", false);
        root = meeting.root;
        // A non-empty title shows that room info has reached the screen, which every test below
        // depends on.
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
        // Room names made by Meeting always start with "room-".
        assertTrue(title.getText().toString().startsWith("room-"));
        String before = countDown.getText().toString();
        // The count-down reads minutes, a colon and two-digit seconds, for example "59:58".
        assertTrue(before, before.matches("\\d+:\\d\\d"));
        // Both a real second and a second of looper time pass, so the text changes whichever clock
        // the count-down reads.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNotEquals(before, countDown.getText().toString());
    }

    @Test
    public void bottomBarTurnsTheMicOnAndOff() {
        BottomNavigationView navView = root.findViewById(R.id.nav_view);
        String off = root.getString(R.string.main_menu_mic_off);
        String on = root.getString(R.string.main_menu_mic);
        // With the mic off, the bottom item carries the "off" title.
        assertEquals(off, navView.getMenu().findItem(R.id.menu_mic).getTitle().toString());
        navView.findViewById(R.id.menu_mic).performClick();
        // The toggle completes asynchronously, so the wait lasts until the title flips.
        await(() -> on.contentEquals(navView.getMenu().findItem(R.id.menu_mic).getTitle()));
        // The media context's own device state confirms that the title reflects a real open mic.
        assertEquals(LocalDeviceState.Open, RootActivity.getContextPool().getMediaContext().getLocalDeviceState(DeviceType.Mic));
        navView.findViewById(R.id.menu_mic).performClick();
        await(() -> off.contentEquals(navView.getMenu().findItem(R.id.menu_mic).getTitle()));
    }

    @Test
    public void aParticipantsMicShowsTheSecondsOfItsRequestAndASecondTapAsksNothing() {
        ContextPool bob = meeting.join("Bob");
        String bobId = bob.getUsersContext().getLocalUserInfo().getUserId();
        // Ann's pool makes Bob host; Bob then takes mic access away, and the wait confirms that
        // Ann's room context has lost it, so her mic tap becomes a request instead of opening the
        // mic.
        RootActivity.getContextPool().getUsersContext().dealUserOperation(bobId, UserOperation.SetAsHost, null, null);
        await(() -> bob.getUsersContext().getLocalUserInfo().getUserRole() == UserRole.host);
        bob.getRoomContext().changeUserPermission(DeviceType.Mic, false, null, null);
        await(() -> !RootActivity.getContextPool().getRoomContext().hasMicAccess());

        View mic = root.findViewById(R.id.nav_view).findViewById(R.id.menu_mic);
        TextView seconds = mic.findViewById(R.id.tv_second);
        // The seconds counter stays hidden until a request is pending.
        assertFalse(seconds.isShown());
        mic.performClick();
        // The width is awaited as well, because the touch events below aim at the view's centre.
        await(() -> seconds.isShown() && mic.getWidth() > 0);
        int first = Integer.parseInt(seconds.getText().toString());
        // One second of looper time lowers the counter by one, for example from 30 to 29.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> String.valueOf(first - 1).contentEquals(seconds.getText()));

        long now = SystemClock.uptimeMillis();
        // A raw down and up at the centre goes through the view's touch handling rather than
        // through performClick.
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, mic.getWidth() / 2f, mic.getHeight() / 2f, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, mic.getWidth() / 2f, mic.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The counter keeps falling instead of restarting, so the second tap did not renew the
        // request.
        await(() -> String.valueOf(first - 2).contentEquals(seconds.getText()));
        // No toast is shown, and Bob holds exactly one apply-mic notice, so the second tap sent
        // nothing.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, bob.getMessagesContext().getAllNotifyMessage().stream()
                .filter(notice -> notice.getType() == NotifyMessageType.USER_APPROVE_APPLY_MIC).count());
    }

    @Test
    public void moreOpensTheWhiteboardAndTheBoardPageShowsItsTools() {
        meeting.more(R.string.main_enter_whiteboard);
        // The tools layout is missing until the board page is inflated, so it is checked for null
        // before it is checked for visibility.
        await(() -> root.findViewById(R.id.tools_layout) != null && root.findViewById(R.id.tools_layout).isShown());
        // The board context confirms that the share belongs to this user.
        assertTrue(RootActivity.getContextPool().getBoardContext().isBoardSharingByMyself());
    }

    @Test
    public void moreStartsMyScreenShareThatBobSeesAndStopsIt() {
        ContextPool bob = meeting.join("Bob");
        meeting.more(R.string.main_share_screen);
        // The local screen layout shows first, then the wait lasts until Bob's render list holds a
        // screen-sharing entry.
        await(() -> root.findViewById(R.id.local_screen_layout) != null && root.findViewById(R.id.local_screen_layout).isShown());
        await(() -> bob.getRenderContext().getRenderInfoList().stream().anyMatch(render -> render.getType() == RenderInfoType.ScreenSharing));
        meeting.more(R.string.main_stop_screen);
        // Stopping the share must clear it on both ends: Bob no longer sees a share, and the
        // layout is removed from the screen.
        await(() -> !bob.getScreenContext().isScreenSharing() && root.findViewById(R.id.local_screen_layout) == null);
    }

    @Test
    public void hostsCloseEndsTheMeetingForASecondUser() {
        // A one-element array lets the anonymous handler store the reason where the test can read
        // it.
        RoomClosedReason[] closed = new RoomClosedReason[1];
        // Only onRoomClosed records anything; the other callbacks are there because the interface
        // requires them.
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
        // Idling shows the exit dialog before its buttons are looked up.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await(() -> closed[0] != null);
        // Bob is told that the room closed by host, time or emptiness, and Ann's screen finishes.
        assertEquals(RoomClosedReason.EndByHostOrUpToTimeOrNoBody, closed[0]);
        assertTrue(root.isFinishing());
    }

    @Test
    public void leaveReturnsToTheJoinScreenWithTheRatingThatGoesToTheLog() throws IOException {
        root.findViewById(R.id.exit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button leaves only this user.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(root.isFinishing());
        // The rating dialog appears after the screen starts finishing, while the join screen stays
        // alive beneath it.
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.rb_call_quality));
        assertTrue(rating.isShowing());
        assertFalse(meeting.login.isFinishing());
        ((RatingBar) rating.findViewById(R.id.rb_call_quality)).setRating(4);
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String log = new String(Files.readAllBytes(Paths.get(LogUtil.INSTANCE.meetingLogFilePath(root))), StandardCharsets.UTF_8);
        // The rating of 4 is written to the meeting log as the float "4.0", together with the room
        // name.
        assertTrue(log, log.contains("rating of room " + meeting.room + ": call quality 4.0"));
    }
}
