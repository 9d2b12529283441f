/*
 * Checks the users context across users in new rooms: the user list and its media flags, the
 * options offered for each role and media state, and role changes between host and others with
 * their pre-check codes. It also covers kick-out, user properties, and catching up on a join that
 * happened while the messaging connection was down. Callback and newRoomId live here and are
 * reused by MessagesTest. Direct outcomes are awaited through Callback.code, while effects seen by
 * other users are polled with await.
 */
package io.agora.meeting.core;

import static io.agora.meeting.core.Attendee.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import io.agora.meeting.context.bean.ConnectState;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.UserDetailInfo;
import io.agora.meeting.context.bean.UserOperation;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.core.exception.PreCheckException;
import io.agora.rtm.jni.AgoraRtmServiceJNI;
import kotlin.Unit;

/**
 * Participants through the users context of a ContextPool, on the backend and messaging
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /** The outcome of one call: a latch that counts down on success or failure. */
    static final class Callback {
        /**
         * A count of 1 means whichever of success or failure runs first releases the waiters.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Throwable error;

        Unit success() {
            done.countDown();
            return Unit.INSTANCE;
        }

        Unit failure(Throwable e) {
            error = e;
            done.countDown();
            return Unit.INSTANCE;
        }

        /** Waits for the outcome and returns the PreCheckException's code, or 0 on success. */
        int code() {
            await(() -> done.getCount() == 0);
            // The cast means a failure that is not a PreCheckException throws ClassCastException
            // and fails the test.
            return error == null ? 0 : ((PreCheckException) error).getCode();
        }
    }

    /**
     * A random id per test keeps rooms from sharing users across tests.
     */
    static String newRoomId() {
        return "r-" + UUID.randomUUID();
    }

    /**
     * Performs the operation as user by on user target, routing both outcomes into callback.
     */
    private static void deal(Attendee by, Attendee target, UserOperation operation, Callback callback) {
        by.pool.getUsersContext().dealUserOperation(target.userId, operation, callback::success, callback::failure);
    }

    @Test
    public void theListGrowsWithAJoinedUserFollowsItsMediaAndShrinksWhenItLeaves() {
        String roomId = newRoomId();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        await(() -> host.user(other.userId) != null);
        UserDetailInfo seen = host.user(other.userId);
        assertEquals("name " + other.userId, seen.getUserName());
        assertEquals(UserRole.normal, seen.getUserRole());
        // A newly joined user has no audio and is not isMe on the host's list.
        assertFalse(seen.getHasAudio() || seen.isMe());
        assertTrue(host.user(host.userId).isMe());

        other.open(DeviceType.Mic);
        await(() -> host.user(other.userId).getHasAudio());

        other.pool.getRoomContext().leaveRoom();
        await(() -> host.user(other.userId) == null);
        // Only the host itself remains after the other user leaves.
        assertEquals(1, host.users.size());
    }

    @Test
    public void theOptionsFollowTheRolesAndTheMedia() {
        String roomId = newRoomId();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        await(() -> host.user(other.userId) != null && other.user(host.userId) != null);
        // Lists are compared in order: for a normal user without media the host gets SetAsHost and
        // KickOut, for itself AbandonHost, and as local user CloseAllMic and CloseAllCamera; a
        // normal user gets no options at all.
        assertEquals(Arrays.asList(UserOperation.SetAsHost, UserOperation.KickOut), host.user(other.userId).getOptions());
        assertEquals(Collections.singletonList(UserOperation.AbandonHost), host.user(host.userId).getOptions());
        assertEquals(Arrays.asList(UserOperation.CloseAllMic, UserOperation.CloseAllCamera),
                host.pool.getUsersContext().getLocalUserInfo().getOptions());
        assertEquals(Collections.emptyList(), other.user(host.userId).getOptions());
        assertEquals(Collections.emptyList(), other.pool.getUsersContext().getLocalUserInfo().getOptions());

        other.open(DeviceType.Mic);
        await(() -> host.user(other.userId).getHasAudio());
        // Once the other user has audio, CloseMic is placed first, before the role options.
        assertEquals(Arrays.asList(UserOperation.CloseMic, UserOperation.SetAsHost, UserOperation.KickOut),
                host.user(other.userId).getOptions());
    }

    @Test
    public void makeHostAndGiveUpHostMoveTheRoleAndOnlyAHostActsOnOthers() {
        String roomId = newRoomId();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        await(() -> host.user(other.userId) != null && other.user(host.userId) != null);
        Callback refused = new Callback();
        deal(other, host, UserOperation.KickOut, refused);
        // A normal user acting on the host is refused with 13, and taking the host role while one
        // exists is refused with 14.
        assertEquals(13, refused.code());
        Callback taken = new Callback();
        deal(other, other, UserOperation.BeHost, taken);
        assertEquals(14, taken.code());

        Callback appointed = new Callback();
        deal(host, other, UserOperation.SetAsHost, appointed);
        assertEquals(0, appointed.code());
        // Appointing moves the role: the other user becomes host and the former host becomes
        // normal, seen from both sides.
        await(() -> host.user(other.userId).getUserRole() == UserRole.host && host.user(host.userId).getUserRole() == UserRole.normal);
        await(() -> other.pool.getUsersContext().getLocalUserInfo().getUserRole() == UserRole.host);

        Callback abandoned = new Callback();
        deal(other, other, UserOperation.AbandonHost, abandoned);
        assertEquals(0, abandoned.code());
        // Once no host remains, BeHost is offered on the host's own entry, and taking it succeeds
        // with code 0.
        await(() -> host.user(host.userId).getOptions().contains(UserOperation.BeHost));
        assertEquals(UserRole.normal, host.user(other.userId).getUserRole());

        Callback applied = new Callback();
        deal(host, host, UserOperation.BeHost, applied);
        assertEquals(0, applied.code());
        await(() -> other.user(host.userId).getUserRole() == UserRole.host);
    }

    @Test
    public void kickOutRemovesTheUserAndTellsIt() {
        String roomId = newRoomId();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        await(() -> host.user(other.userId) != null);

        Callback kicked = new Callback();
        deal(host, other, UserOperation.KickOut, kicked);
        assertEquals(0, kicked.code());
        // The kicked user's kickedOut flag is set and the host's list drops it.
        await(() -> other.kickedOut && host.user(other.userId) == null);
    }

    @Test
    public void userPropertiesReachTheOtherUser() {
        String roomId = newRoomId();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        Callback put = new Callback();
        // The property map must reach the host both through its event-collected properties and
        // through getUserProperties.
        other.pool.getUsersContext().updateLocalUserProperties(Collections.singletonMap("hand", "up"),
                put::success, put::failure);
        assertEquals(0, put.code());
        await(() -> host.properties.containsKey(other.userId));
        assertEquals(Collections.singletonMap("hand", "up"), host.properties.get(other.userId));
        assertEquals(Collections.singletonMap("hand", "up"), host.pool.getUsersContext().getUserProperties(other.userId));
    }

    @Test
    public void aUserWhoJoinedWhileTheConnectionWasDownAppearsAfterIt() {
        String roomId = newRoomId();
        Attendee host = new Attendee(roomId);
        // Drops only the host's connection and waits for RECONNECTING, so the late user joins
        // while the host is disconnected.
        AgoraRtmServiceJNI.dropConnection(host.userId);
        await(() -> host.connectStates.contains(ConnectState.RECONNECTING));
        Attendee late = new Attendee(roomId);
        // The late user's constructor returns after its own join, yet the host must not know it
        // yet.
        assertNull(host.user(late.userId));
        AgoraRtmServiceJNI.restoreConnection(host.userId);
        // After the connection is restored, the host must pick up the late user along with its
        // name.
        await(() -> host.user(late.userId) != null);
        assertEquals("name " + late.userId, host.user(late.userId).getUserName());
    }
}
