package io.agora.meeting.core;

import static io.agora.meeting.core.Attendee.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.backend.BackendServer;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.OnExitListener;
import io.agora.meeting.context.RoomContext;
import io.agora.meeting.context.UsersContext;
import io.agora.meeting.context.bean.CameraDirection;
import io.agora.meeting.context.bean.ConnectState;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.RoomCache;
import io.agora.meeting.context.bean.RoomClosedReason;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.context.bean.UserDetailInfo;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.context.utils.SafeObservable;
import io.agora.meeting.core.exception.PreCheckException;
import kotlin.Unit;

/**
 * Meetings launched through MeetingCore as a UI launches them, on the backend and messaging
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCoreTest {
    /**
     * Set once before any test and read by every Member's core.
     */
    private static String baseUrl;

    @BeforeClass
    public static void startBackend() {
        // Runs before any test, as it must: the Member field initializer reads baseUrl, so
        // building a Member earlier would pass a null URL.
        baseUrl = BackendServer.start();
    }

    /** One user in one meeting: its core, pool and the room events it saw. */
    private static final class Member implements OnExitListener, RoomContext.RoomEventHandler {
        final String userId = "u-" + UUID.randomUUID();
        final MeetingCore core = new MeetingCore(RuntimeEnvironment.getApplication(), new MeetingConfig("app", false),
                Collections.singletonMap(ContextLauncher.PARAM_BASE_URL, baseUrl));
        ContextPool pool;
        final List<RoomCache> exits = new ArrayList<>();
        final List<RoomJoinState> joins = new ArrayList<>();
        final List<RoomClosedReason> closes = new ArrayList<>();
        final List<String> permissions = new ArrayList<>();
        volatile List<UserDetailInfo> users = new ArrayList<>();

        Member(String roomId) {
            core.setOnExitListener(this);
            AtomicReference<Throwable> error = new AtomicReference<>();
            // Both device switches are false, so no media opens on join.
            core.launch(new LaunchConfig(roomId, "room " + roomId, "", userId, "name " + userId, "token",
                            3600, 10, false, false, CameraDirection.Front, 10, Collections.emptyMap()),
                    pool -> {
                        this.pool = pool;
                        pool.getRoomContext().registerEventHandler(this);
                        // Only user-list changes are recorded; the other user events are ignored.
                        pool.getUsersContext().registerEventHandler(new UsersContext.UsersEventHandler() {
                            public void onKickedOut() {
                            }

                            public void onUserListChanged(List<UserDetailInfo> list) {
                                users = list;
                            }

                            public void onUserPropertiesUpdate(String userId, java.util.Map<String, ?> properties) {
                            }

                            public void onLocalConnectStateChanged(ConnectState state) {
                            }
                        });
                        return Unit.INSTANCE;
                    }, e -> {
                        error.set(e);
                        return Unit.INSTANCE;
                    });
            // Joining counts as done once onRoomJoined fires; an error also ends the wait, and the
            // assertion then fails carrying that error.
            await(() -> !joins.isEmpty() || error.get() != null);
            assertEquals(null, error.get());
        }

        public void onExit(RoomCache roomCache) {
            exits.add(roomCache);
        }

        public void onRoomJoined(RoomJoinState state) {
            joins.add(state);
        }

        public void onUserPermissionChanged(DeviceType type, boolean enable) {
            // Stored as text such as "Mic=false", so tests can compare whole lists.
            permissions.add(type + "=" + enable);
        }

        public void onRoomClosed(RoomClosedReason reason) {
            closes.add(reason);
        }

        boolean sees(String userId) {
            for (UserDetailInfo user : users) {
                if (user.getUserId().equals(userId)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void launchJoinsTheFirstUserAsHostAndTheNextAsNot() {
        String roomId = "r-" + UUID.randomUUID();
        Member host = new Member(roomId);
        // Exactly one join event, and it reports success.
        assertEquals(Collections.singletonList(RoomJoinState.JOIN_SUCCESS), host.joins);
        RoomContext room = host.pool.getRoomContext();
        assertEquals(RoomJoinState.JOIN_SUCCESS, room.getRoomJoinState());
        assertEquals(roomId, room.getRoomInfo().getRoomId());
        assertEquals("room " + roomId, room.getRoomInfo().getRoomName());
        // Only the host may close the room; the next Member's check below returns false.
        assertTrue(room.canCloseRoomOrNot());
        assertEquals(UserRole.host, host.pool.getUsersContext().getLocalUserInfo().getUserRole());

        Member other = new Member(roomId);
        assertFalse(other.pool.getRoomContext().canCloseRoomOrNot());
        assertEquals(UserRole.normal, other.pool.getUsersContext().getLocalUserInfo().getUserRole());
        // The host's user list updates after the other's join, so this is awaited rather than
        // asserted.
        await(() -> host.sees(other.userId));
    }

    @Test
    public void theHostChangesRoomPermissionsAndOthersMayNot() {
        String roomId = "r-" + UUID.randomUUID();
        Member host = new Member(roomId);
        Member other = new Member(roomId);
        assertTrue(other.pool.getRoomContext().hasMicAccess());

        CountDownLatch done = new CountDownLatch(1);
        // The success callback counts the latch down, and the wait also needs the permission event
        // to reach the other member.
        host.pool.getRoomContext().changeUserPermission(DeviceType.Mic, false, () -> {
            done.countDown();
            return Unit.INSTANCE;
        }, null);
        await(() -> done.getCount() == 0 && !other.permissions.isEmpty());
        // Exactly one change arrived, and only for the mic; camera access is untouched.
        assertEquals(Collections.singletonList("Mic=false"), other.permissions);
        assertFalse(other.pool.getRoomContext().hasMicAccess());
        assertTrue(other.pool.getRoomContext().hasCameraAccess());

        AtomicReference<Throwable> refused = new AtomicReference<>();
        // A non-host's change is refused. refused is checked with no wait, so the failure callback
        // runs before changeUserPermission returns.
        other.pool.getRoomContext().changeUserPermission(DeviceType.Camera, false, null, e -> {
            refused.set(e);
            return Unit.INSTANCE;
        });
        assertEquals(13, ((PreCheckException) refused.get()).getCode());
    }

    @Test
    public void leavingExitsOnceAndTheOthersSeeTheUserLeave() throws InterruptedException {
        String roomId = "r-" + UUID.randomUUID();
        Member host = new Member(roomId);
        Member other = new Member(roomId);
        await(() -> host.sees(other.userId));

        // The member leaves and then releases, after which exactly one exit must be reported,
        // carrying this room and user.
        other.pool.getRoomContext().leaveRoom();
        other.pool.release();
        assertEquals(1, other.exits.size());
        assertEquals(roomId, other.exits.get(0).getRoomInfo().getRoomId());
        assertEquals(other.userId, other.exits.get(0).getUserInfo().getUserId());
        await(() -> !host.sees(other.userId));
    }

    @Test
    public void theHostClosesTheRoomForTheOthers() {
        String roomId = "r-" + UUID.randomUUID();
        Member host = new Member(roomId);
        Member other = new Member(roomId);

        // Only the host's close is issued, and the other member's close reason must name the end
        // by host, time or emptiness.
        host.pool.getRoomContext().closeRoom(null, null);
        await(() -> !other.closes.isEmpty());
        assertEquals(RoomClosedReason.EndByHostOrUpToTimeOrNoBody, other.closes.get(0));
    }

    @Test
    public void anObserverThatUnregistersItselfLetsTheNextOneRun() {
        SafeObservable<Runnable> observable = new SafeObservable<>();
        List<String> called = new ArrayList<>();
        // The one-element array lets the lambda refer to itself, so it can unregister itself while
        // it runs.
        Runnable[] first = new Runnable[1];
        first[0] = () -> {
            called.add("first");
            // Unregistering during invokeObserver must not skip the next observer: the second
            // observer still runs, giving the order first then second.
            observable.unRegisterObserver(first[0]);
        };
        observable.registerObserver(first[0]);
        observable.registerObserver(() -> called.add("second"));
        observable.invokeObserver(observer -> {
            observer.run();
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("first", "second"), called);
    }
}
