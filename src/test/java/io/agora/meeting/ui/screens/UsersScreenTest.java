/*
 * Checks the participants list as the host Ann sees it with Bob joined, mic on: the host mark,
 * muting Bob, muting everyone and kicking Bob out. The Before hook opens the list and waits until
 * it shows Ann then Bob in that order. The tests rely on this order when they index rows, for
 * example index 1 for Bob. act taps a user's row and then picks an option from the action sheet
 * that opens, matching both by their visible text.
 */
package io.agora.meeting.ui.screens;

import static io.agora.meeting.ui.screens.Meeting.await;
import static io.agora.meeting.ui.screens.Meeting.shown;
import static io.agora.meeting.ui.screens.Meeting.texts;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.ui.R;

@RunWith(RobolectricTestRunner.class)
public class UsersScreenTest {
    private Meeting meeting;
    private ContextPool bob;
    private View list;

    @Before
    public void openTheParticipantsWithBobIn() {
        meeting = new Meeting("Ann", false);
        bob = meeting.join("Bob", DeviceType.Mic);
        meeting.root.findViewById(R.id.menu_users).performClick();
        // The list field is assigned inside the wait, because the view exists only some time after
        // the menu click.
        await(() -> (list = meeting.root.findViewById(R.id.refresh_layout)) != null
                && texts(list, R.id.tv_name).equals(Arrays.asList("Ann", "Bob")));
    }

    @After
    public void leave() {
        meeting.release();
    }

    /** Taps [name]'s row and then [option] in its action sheet. */
    private void act(String name, int option) {
        // Every row whose label equals the name is clicked through its parent. Rows with other
        // names are skipped.
        for (View row : shown(list, R.id.tv_name)) {
            if (name.contentEquals(((TextView) row).getText())) {
                ((View) row.getParent()).performClick();
            }
        }
        // Running the main looper's pending work lets the sheet appear before it is read as the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        String title = meeting.root.getString(option);
        // Options are matched by comparing their text with the given string resource, so their
        // position in the sheet does not matter.
        for (View item : shown(sheet.getWindow().getDecorView(), View.NO_ID)) {
            if (item instanceof TextView && title.contentEquals(((TextView) item).getText())) {
                item.performClick();
            }
        }
    }

    @Test
    public void theListShowsBothUsersWithTheHostMarked() {
        assertEquals(1, shown(list, R.id.iv_host).size());
        // The host mark is in the same row as the first name, which is Ann.
        assertEquals(shown(list, R.id.iv_host).get(0).getParent(), shown(list, R.id.tv_name).get(0).getParent());
    }

    @Test
    public void theHostMutesBobFromTheSheet() {
        // Index 1 is Bob's mic icon, following the Ann, Bob order that the Before hook waits for.
        // Bob joined with his mic, so it starts activated.
        await(() -> shown(list, R.id.iv_mic).get(1).isActivated());
        act("Bob", R.string.users_op_close_mic);
        await(() -> !shown(list, R.id.iv_mic).get(1).isActivated());
        // Bob's own update comes apart from the host's list.
        await(() -> bob.getMediaContext().getLocalDeviceState(DeviceType.Mic) == LocalDeviceState.Close);
    }

    @Test
    public void theHostMutesAllFromHisOwnRow() {
        act("Ann", R.string.users_op_close_all_mic);
        await(() -> bob.getMediaContext().getLocalDeviceState(DeviceType.Mic) == LocalDeviceState.Close);
    }

    @Test
    public void kickingOutRemovesTheUser() {
        act("Bob", R.string.users_op_kick_out);
        await(() -> texts(list, R.id.tv_name).equals(Arrays.asList("Ann")));
    }
}
