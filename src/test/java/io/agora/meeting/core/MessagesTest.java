/*
 * Drives two or three attendees in one new room and checks what their messages contexts report. It
 * covers chat delivery and send state, failure and resend while the backend mutes a user's chat,
 * the cap on join and leave notices, the invitation that follows when the host gives up the role,
 * and the pre-check codes for unknown message ids. State is read from the chats and notices each
 * Attendee collects. Every effect on another user is polled with await because delivery is
 * asynchronous.
 */
package io.agora.meeting.core;

import static io.agora.meeting.core.Attendee.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import io.agora.backend.SceneRoom;
import io.agora.meeting.context.MessagesContext;
import io.agora.meeting.context.bean.ChatMessage;
import io.agora.meeting.context.bean.MessageSendState;
import io.agora.meeting.context.bean.NotifyMessage;
import io.agora.meeting.context.bean.NotifyMessageType;
import io.agora.meeting.context.bean.UserOperation;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.core.UsersTest.Callback;
import kotlin.Unit;

/**
 * Chat and notify messages through the messages context of a ContextPool, on the
 * backend and messaging stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Linear search by content that returns the first match or null, so each test uses content
     * strings that are unique within its room.
     */
    private static ChatMessage chat(Attendee at, String content) {
        for (ChatMessage message : at.chats) {
            if (message.getContent().equals(content)) {
                return message;
            }
        }
        return null;
    }

    /**
     * A null sender matches a notice of the given type whatever its sender; a non-null sender
     * matches only notices whose sender is set and has the same user id.
     */
    private static NotifyMessage notice(Attendee at, NotifyMessageType type, Attendee sender) {
        for (NotifyMessage message : at.notices) {
            if (message.getType() == type && (sender == null || message.getSender() != null
                    && message.getSender().getUserId().equals(sender.userId))) {
                return message;
            }
        }
        return null;
    }

    /** Mutes or unmutes the user's chat on the backend stand-in. */
    private static void muteChat(String roomId, Attendee at, int mute) {
        SceneRoom room = SceneRoom.find(roomId);
        SceneRoom.User user = room.user(at.userId);
        // Only the mute argument varies; the tests pass 1 to mute and 0 to unmute.
        room.updateUser(user, null, null, mute, user, null);
    }

    @Test
    public void aChatMessageReachesTheOtherWithItsSenderAndIsSuccessAtTheSender() {
        String roomId = UsersTest.newRoomId();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        AtomicInteger sentId = new AtomicInteger();
        // The success callback receives the message id the send was given; it is kept so it can be
        // compared with the id on the sender's own copy.
        host.pool.getMessagesContext().sendChatMessage("hello", id -> {
            sentId.set(id);
            return Unit.INSTANCE;
        }, null);
        // Waits for delivery at the other user and for the success callback, since the sender's
        // copy is expected to be Success only after both.
        await(() -> chat(other, "hello") != null && sentId.get() != 0);
        ChatMessage received = chat(other, "hello");
        assertEquals(host.userId, received.getFromUser().getUserId());
        assertEquals("name " + host.userId, received.getFromUser().getUserName());
        assertFalse(received.isFromMyself());
        ChatMessage sent = chat(host, "hello");
        assertEquals(sentId.get(), sent.getMessageId());
        assertEquals(MessageSendState.Success, sent.getSendState());
        assertTrue(sent.isFromMyself());
        // The list built from events must equal the context's own list, so the sender's own chat
        // also arrived through the event handler.
        assertEquals(host.chats, host.pool.getMessagesContext().getAllChatMessages());
    }

    @Test
    public void aRefusedSendEndsFailAndResendDeliversIt() {
        String roomId = UsersTest.newRoomId();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        // Muting before the send makes the backend refuse it: the failure callback must run and
        // the local copy must end in Fail.
        muteChat(roomId, other, 1);
        Callback refused = new Callback();
        other.pool.getMessagesContext().sendChatMessage("again", null, refused::failure);
        await(() -> refused.done.getCount() == 0);
        // The failed message stays in the local list, which lets reSendChatMessage find it below
        // by its message id.
        await(() -> chat(other, "again").getSendState() == MessageSendState.Fail);

        muteChat(roomId, other, 0);
        Callback resent = new Callback();
        // Resend reuses the failed copy's id instead of adding a message, which is why other.chats
        // still holds exactly one entry afterwards.
        other.pool.getMessagesContext().reSendChatMessage(chat(other, "again").getMessageId(),
                resent::success, resent::failure);
        assertEquals(0, resent.code());
        await(() -> chat(host, "again") != null && chat(other, "again").getSendState() == MessageSendState.Success);
        assertEquals(1, other.chats.size());
    }

    @Test
    public void joinAndLeaveNoticesStopPastTheInOutLimit() {
        String roomId = UsersTest.newRoomId();
        Attendee host = new Attendee(roomId);
        // With a limit of 2, the second user's join (two users in the room) still yields a notice,
        // and the test expects that notice to report isActive false.
        host.pool.getMessagesContext().setUserInOutNotifyLimit(2);
        Attendee second = new Attendee(roomId);
        await(() -> notice(host, NotifyMessageType.USER_JOIN, second) != null);
        assertFalse(notice(host, NotifyMessageType.USER_JOIN, second).isActive());

        Attendee third = new Attendee(roomId);
        third.pool.getRoomContext().leaveRoom();
        // back to two users: its leave is noticed, its join with three users was not
        await(() -> notice(host, NotifyMessageType.USER_LEFT, third) != null);
        assertEquals(null, notice(host, NotifyMessageType.USER_JOIN, third));
    }

    @Test
    public void whenTheHostGivesUpTheOthersAreInvitedAndAcceptingMakesThemHost() {
        String roomId = UsersTest.newRoomId();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        // The host gives up its role with no callbacks; the remaining user then gets an
        // ADMIN_CHANGE_NO_HOST notice, looked up with a null sender.
        host.pool.getUsersContext().dealUserOperation(host.userId, UserOperation.AbandonHost, null, null);
        await(() -> notice(other, NotifyMessageType.ADMIN_CHANGE_NO_HOST, null) != null);
        Callback accepted = new Callback();
        // Acting on that notice by its id accepts the invitation: code 0 means the success
        // callback ran, and the host's list then shows the other user as host.
        other.pool.getMessagesContext().dealNotifyMessageEvent(
                notice(other, NotifyMessageType.ADMIN_CHANGE_NO_HOST, null).getMessageId(), accepted::success, accepted::failure);
        assertEquals(0, accepted.code());
        await(() -> host.user(other.userId).getUserRole() == UserRole.host);
    }

    @Test
    public void unknownMessageIdsFailWithTheirPreCheckCode() {
        Attendee user = new Attendee(UsersTest.newRoomId());
        MessagesContext messages = user.pool.getMessagesContext();
        Callback notice = new Callback();
        // An id no message carries fails on both paths with pre-check code 20, delivered before
        // the call returns because code() only waits for the latch.
        messages.dealNotifyMessageEvent(-1, notice::success, notice::failure);
        assertEquals(20, notice.code());
        Callback resend = new Callback();
        messages.reSendChatMessage(-1, resend::success, resend::failure);
        assertEquals(20, resend.code());
    }
}
