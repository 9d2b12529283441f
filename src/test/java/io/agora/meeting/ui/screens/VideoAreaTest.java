/*
 * Checks the video area of the main screen: tiles for joining users, the avatar that shows once a
 * camera turns off, the More popup, pinning, the lecturer layout for a screen share, per-tile
 * statistics, and join notices with their countdown. tileOf climbs from a name label up to the
 * list item directly under the RecyclerView, so tests can reach the controls inside one user's
 * tile. Every change is waited for, because tiles and notices update after the action that causes
 * them.
 */
package io.agora.meeting.ui.screens;

import static io.agora.meeting.ui.screens.Meeting.await;
import static io.agora.meeting.ui.screens.Meeting.shown;
import static io.agora.meeting.ui.screens.Meeting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.main.notify.MainNotifyVM;

@RunWith(RobolectricTestRunner.class)
public class VideoAreaTest {
    private Meeting meeting;

    @After
    public void leave() {
        meeting.release();
    }

    @Test
    public void aJoiningUserGetsATileThatShowsTheAvatarOnceTheCameraIsOff() {
        meeting = new Meeting("Ann", false);
        View area = meeting.root.findViewById(R.id.render_layout_container);
        ContextPool bob = meeting.join("Bob", DeviceType.Camera);
        // While Bob's camera is open, his tile hides the avatar. Closing the camera must bring the
        // avatar back.
        await(() -> texts(area, R.id.tv_name).equals(Arrays.asList("Ann", "Bob")) && !tileOf(area, "Bob").findViewById(R.id.iv_avatar).isShown());
        bob.getMediaContext().closeLocalDevice(DeviceType.Camera, null, null);
        await(() -> tileOf(area, "Bob").findViewById(R.id.iv_avatar).isShown());
    }

    /** The tile that shows [name]. */
    private static View tileOf(View area, String name) {
        // Only labels that are shown are searched. The first one whose text equals the name
        // decides the tile.
        for (View view : shown(area, R.id.tv_name)) {
            if (name.contentEquals(((TextView) view).getText())) {
                // Climbs parents until the next parent is the RecyclerView, so the view returned
                // is the item itself. The label is expected to sit inside such an item.
                while (!(view.getParent() instanceof RecyclerView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        // When no shown label has the name, the test fails here instead of getting null back.
        throw new AssertionError(name + " has no tile");
    }

    @Test
    public void theHostMutesBobFromTheMorePopupOfHisTile() {
        meeting = new Meeting("Ann", true);
        View area = meeting.root.findViewById(R.id.render_layout_container);
        ContextPool bob = meeting.join("Bob", DeviceType.Mic);
        await(() -> texts(area, R.id.tv_name).contains("Bob") && tileOf(area, "Bob").findViewById(R.id.iv_mic).isActivated());
        tileOf(area, "Bob").findViewById(R.id.cb_more).performClick();
        // Robolectric's application shadow gives the popup that the more button just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String mute = meeting.root.getString(R.string.users_op_close_mic);
        // The popup's rows use android.R.id.text1, and the mute row is picked by its text.
        for (View row : shown(popup.getContentView(), android.R.id.text1)) {
            if (mute.contentEquals(((TextView) row).getText())) {
                row.performClick();
            }
        }
        await(() -> bob.getMediaContext().getLocalDeviceState(DeviceType.Mic) == LocalDeviceState.Close);
        // Choosing an option also closes the popup.
        assertTrue(!popup.isShowing());
    }

    @Test
    public void aPinnedTileShowsFirstUntilUnpinned() {
        meeting = new Meeting("Ann", true);
        View area = meeting.root.findViewById(R.id.render_layout_container);
        meeting.join("Bob");
        await(() -> texts(area, R.id.tv_name).equals(Arrays.asList("Ann", "Bob")));
        // cb_top toggles. The first click moves Bob ahead of Ann, and the second click restores
        // the join order.
        tileOf(area, "Bob").findViewById(R.id.cb_top).performClick();
        await(() -> texts(area, R.id.tv_name).equals(Arrays.asList("Bob", "Ann")));
        tileOf(area, "Bob").findViewById(R.id.cb_top).performClick();
        await(() -> texts(area, R.id.tv_name).equals(Arrays.asList("Ann", "Bob")));
    }

    @Test
    public void aScreenShareShowsAsTheLecturerUntilISwitchBackToTiled() {
        meeting = new Meeting("Ann", true);
        View area = meeting.root.findViewById(R.id.render_layout_container);
        ContextPool bob = meeting.join("Bob", DeviceType.Camera);
        bob.getScreenContext().openScreenSharing(null, null);
        // Bob's screen share switches the area to a lecturer layout, and its info block names Bob.
        await(() -> !shown(area, R.id.ll_lecturer_info).isEmpty());
        assertEquals("Bob", texts(shown(area, R.id.ll_lecturer_info).get(0), R.id.tv_name).get(0));
        area.findViewById(R.id.iv_tiled_switch).performClick();
        // Back in tiled mode the wait expects three name labels, one more than the two users, with
        // the lecturer block gone.
        await(() -> shown(area, R.id.ll_lecturer_info).isEmpty() && texts(area, R.id.tv_name).size() == 3);
    }

    @Test
    public void withStatisticsOnTilesShowTheirNumbersAlsoForAUserWhoJoinsLater() {
        meeting = new Meeting("Ann", true);
        View screen = meeting.root.getWindow().getDecorView();
        meeting.more(R.string.setting_title);
        await(() -> shown(screen, R.id.switchWidget).size() == 3);
        ((View) shown(screen, R.id.switchWidget).get(2).getParent()).performClick();
        meeting.root.getOnBackPressedDispatcher().onBackPressed();
        await(() -> {
            View area = meeting.root.findViewById(R.id.render_layout_container);
            return area != null && texts(area, R.id.tv_name).contains("Ann")
                    && ((ViewGroup) tileOf(area, "Ann").findViewById(R.id.stats_container)).getChildCount() == 1;
        });
        // With statistics on, a tile's stats_container holds one child, and that child's texts
        // include the user's name.
        View stats = ((ViewGroup) tileOf(meeting.root.findViewById(R.id.render_layout_container), "Ann").findViewById(R.id.stats_container)).getChildAt(0);
        assertTrue(texts(stats, View.NO_ID).contains("Ann"));
        // Bob joins after the switch, to show that a tile created later also gets statistics.
        meeting.join("Bob");
        await(() -> {
            View area = meeting.root.findViewById(R.id.render_layout_container);
            return area != null && texts(area, R.id.tv_name).contains("Bob")
                    && ((ViewGroup) tileOf(area, "Bob").findViewById(R.id.stats_container)).getChildCount() == 1;
        });
        meeting.more(R.string.setting_title);
        await(() -> shown(screen, R.id.switchWidget).size() == 3);
        // Reopening settings shows that the third switch is still on.
        assertTrue(((CompoundButton) shown(screen, R.id.switchWidget).get(2)).isChecked());
    }

    @Test
    public void aJoiningUserShowsANoticeUntilItsCountDownEnds() {
        meeting = new Meeting("Ann", false);
        View notices = meeting.root.findViewById(R.id.notify_layout_container);
        meeting.join("Bob");
        await(() -> texts(notices, R.id.tv_content).contains("Bob joined"));
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // The countdown reads as a number followed by "s", and removing the "s" gives the number.
        String before = texts(notices, R.id.cdtv).get(0);
        // Advancing the main looper by one second must lower the count by one, for example from
        // 10s to 9s. The measure and layout passes lay the list out again before its text is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        assertEquals(Integer.parseInt(before.replace("s", "")) - 1, Integer.parseInt(texts(notices, R.id.cdtv).get(0).replace("s", "")));
        // Advancing by MainNotifyVM.SHOW_SECONDS more removes the notice, which leaves the adapter
        // empty.
        ShadowLooper.idleMainLooper(MainNotifyVM.SHOW_SECONDS, TimeUnit.SECONDS);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
