/*
 * Launches one user into a room through a new MeetingCore pointed at the backend server, and
 * blocks until the join succeeds or the launch fails. Each call gets a random user id, and the
 * user name is "name " plus that id, which the tests compare against. Callers receive a pool that
 * has already joined, so its contexts can be used at once.
 */
package io.agora.meeting.core;

import static io.agora.meeting.core.Attendee.await;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.backend.BackendServer;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.CameraDirection;
import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.RoomJoinState;
import kotlin.Unit;

/** Launches users into a meeting through MeetingCore, on the backend and messaging stand-ins. */
final class PoolLauncher {
    private PoolLauncher() {
    }

    /** A new user's pool once it joined the room; the first user of a room is its host. */
    static ContextPool launch(String roomId) {
        String userId = "u-" + UUID.randomUUID();
        // BackendServer.start() is called for every launch, and its return value becomes the base
        // URL parameter.
        MeetingCore core = new MeetingCore(RuntimeEnvironment.getApplication(), new MeetingConfig("app", false),
                Collections.singletonMap(ContextLauncher.PARAM_BASE_URL, BackendServer.start()));
        AtomicReference<ContextPool> pool = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        core.launch(new LaunchConfig(roomId, "room " + roomId, "", userId, "name " + userId, "token",
                        3600, 10, false, false, CameraDirection.Front, 10, Collections.emptyMap()),
                p -> {
                    pool.set(p);
                    return Unit.INSTANCE;
                }, e -> {
                    error.set(e);
                    return Unit.INSTANCE;
                });
        // Ends the wait on either outcome, so a failed launch stops polling instead of running to
        // the timeout.
        await(() -> error.get() != null || (pool.get() != null
                && pool.get().getRoomContext().getRoomJoinState() == RoomJoinState.JOIN_SUCCESS));
        // Asserting after the wait turns a launch error into a test failure that reports the
        // throwable.
        assertEquals(null, error.get());
        return pool.get();
    }
}
