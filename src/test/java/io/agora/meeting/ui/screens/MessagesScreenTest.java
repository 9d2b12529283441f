/*
 * Drives the meeting's chat panel under Robolectric, with Ann on the screen and Bob joined through
 * a second context pool, and checks that what the screen sends reaches Bob's message list. Each
 * test builds its own Meeting, and the After hook releases it, so every test must set the field
 * before leave runs. openMessages opens the panel from the menu and returns the pager that the
 * tests search for message rows. Every check waits on a condition, because the screen and Bob's
 * pool update after the click rather than during it.
 */
package io.agora.meeting.ui.screens;

import static io.agora.meeting.ui.screens.Meeting.await;
import static io.agora.meeting.ui.screens.Meeting.shown;
import static io.agora.meeting.ui.screens.Meeting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.agora.backend.SceneRoom;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.ChatMessage;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.framework.RootActivity;

@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest {
    private Meeting meeting;

    @After
    public void leave() {
        meeting.release();
    }

    /**
     * Clicks the message menu item, waits until the tab layout exists, then takes viewpager2 from
     * the tab layout's parent. The one-element array lets the lambda store the view it found,
     * since a lambda can't assign a local variable.
     */
    private View openMessages() {
        meeting.root.findViewById(R.id.menu_message).performClick();
        View[] tabs = new View[1];
        await(() -> (tabs[0] = meeting.root.findViewById(R.id.tablayout)) != null);
        return ((View) tabs[0].getParent()).findViewById(R.id.viewpager2);
    }

    @Test
    public void aSentMessageShowsAndReachesTheOtherUserButAnEmptyOneIsNotSent() {
        meeting = new Meeting("Ann", false);
        ContextPool bob = meeting.join("Bob");
        View page = openMessages();
        await(() -> page.findViewById(R.id.btn_send) != null);
        EditText field = page.findViewById(R.id.et_msg);
        // The first click happens while the field is still empty. The final checks, exactly one
        // shown row and one received message, prove that this click sent nothing.
        page.findViewById(R.id.btn_send).performClick();
        field.setText("hello");
        page.findViewById(R.id.btn_send).performClick();
        await(() -> texts(page, R.id.tv_content).equals(Collections.singletonList("hello"))
                && bob.getMessagesContext().getAllChatMessages().size() == 1);
        ChatMessage received = bob.getMessagesContext().getAllChatMessages().get(0);
        assertEquals("hello", received.getContent());
        assertEquals("Ann", received.getFromUser().getUserName());
        // A successful send leaves the input field empty.
        assertEquals(0, field.length());
    }

    @Test
    public void aRefusedMessageShowsFailedAndATapResendsIt() {
        meeting = new Meeting("Ann", false);
        ContextPool bob = meeting.join("Bob");
        SceneRoom room = SceneRoom.find(meeting.room);
        SceneRoom.User me = room.user(RootActivity.getContextPool().getUsersContext().getLocalUserInfo().getUserId());
        // After this update the send below is expected to end with the failed icon. Setting the
        // same argument back to 0 later lets the resend go through.
        room.updateUser(me, null, null, 1, me, null);
        View page = openMessages();
        await(() -> page.findViewById(R.id.btn_send) != null);
        ((EditText) page.findViewById(R.id.et_msg)).setText("again");
        page.findViewById(R.id.btn_send).performClick();
        await(() -> shown(page, R.id.iv_failed).size() == 1);

        room.updateUser(me, null, null, 0, me, null);
        // Tapping the failed message's content sends it again. The wait needs the icon gone and
        // Bob holding exactly one message, and the list then still has a single "again", so the
        // resend reuses the row instead of adding one.
        shown(page, R.id.layout_content).get(0).performClick();
        await(() -> shown(page, R.id.iv_failed).isEmpty() && bob.getMessagesContext().getAllChatMessages().size() == 1);
        assertEquals(Collections.singletonList("again"), texts(page, R.id.tv_content));
    }

    @Test
    public void theHostAcceptsAMicRequestFromTheNotifyTab() {
        meeting = new Meeting("Ann", false);
        ContextPool bob = meeting.join("Bob");
        // Ann withdraws mic permission first, so Bob's later attempt to open his mic shows up as a
        // request in the notify tab.
        RootActivity.getContextPool().getRoomContext().changeUserPermission(DeviceType.Mic, false, null, null);
        await(() -> !bob.getRoomContext().hasMicAccess());
        meeting.open(bob, DeviceType.Mic);
        ViewPager2 pages = (ViewPager2) openMessages();
        // Page 1 is the notify tab, and false skips the scroll animation.
        pages.setCurrentItem(1, false);
        String request = meeting.root.getString(R.string.notify_apply_mic, "Bob");
        await(() -> texts(pages, R.id.tv_content).contains(request) && !shown(pages, R.id.cdtv).isEmpty());
        // Only the start of the button text is compared, because the button shows more than the
        // word.
        assertTrue(texts(pages, R.id.cdtv).get(0).startsWith("Accept"));
        shown(pages, R.id.cdtv).get(0).performClick();
        await(() -> bob.getMediaContext().getLocalDeviceState(DeviceType.Mic) == LocalDeviceState.Open);
    }
}
