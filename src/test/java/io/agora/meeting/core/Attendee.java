/*
 * Test helper that launches one user into a meeting through its own MeetingCore and records what
 * the contexts report. The constructor grants mic and camera permission and registers itself as
 * exit listener. It then calls launch; the success callback stores the pool and registers this
 * object for media, users and messages events. The constructor optionally starts a blank activity
 * and pumps the main looper until a render tile exists or launch fails. Event callbacks overwrite
 * or append to fields that tests poll through await. Those fields are concurrent or volatile
 * because callbacks and test reads may run on different threads.
 */
package io.agora.meeting.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.agora.backend.BackendServer;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.MediaContext;
import io.agora.meeting.context.MessagesContext;
import io.agora.meeting.context.OnExitListener;
import io.agora.meeting.context.UsersContext;
import io.agora.meeting.context.bean.AudioRoute;
import io.agora.meeting.context.bean.CameraDirection;
import io.agora.meeting.context.bean.ChatMessage;
import io.agora.meeting.context.bean.ConnectState;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.NotifyMessage;
import io.agora.meeting.context.bean.RoomCache;
import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.context.bean.RenderInfoType;
import io.agora.meeting.context.bean.UserDetailInfo;
import kotlin.Unit;

/**
 * A user launched into a meeting through MeetingCore on the backend stand-in, with the mic and
 * camera permissions granted and an activity on screen, recording what its media, users and
 * messages contexts report.
 */
final class Attendee implements OnExitListener, MediaContext.MediaEventHandler, UsersContext.UsersEventHandler,
        MessagesContext.MessagesEventHandler {
    /**
     * A random id keeps users apart both within a room and across tests.
     */
    final String userId = "u-" + UUID.randomUUID();
    final MeetingCore core = new MeetingCore(RuntimeEnvironment.getApplication(), new MeetingConfig("app", false),
            Collections.singletonMap(ContextLauncher.PARAM_BASE_URL, BackendServer.start()));
    ContextPool pool;
    /**
     * The last reported state per device, written by onLocalDeviceStateChanged.
     */
    final Map<DeviceType, LocalDeviceState> devices = new ConcurrentHashMap<>();
    final List<AudioRoute> routes = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Replaced whole on every user-list event; volatile so each poll in await sees the newest
     * list.
     */
    volatile List<UserDetailInfo> users = new ArrayList<>();
    volatile List<NotifyMessage> notices = new ArrayList<>();
    final List<RoomCache> exits = new ArrayList<>();
    volatile boolean kickedOut;
    final Map<String, Map<String, ?>> properties = new java.util.HashMap<>();
    final List<ConnectState> connectStates = new java.util.concurrent.CopyOnWriteArrayList<>();
    volatile List<ChatMessage> chats = new ArrayList<>();

    Attendee(String roomId) {
        this(roomId, false);
    }

    /** With open, the user joins with its camera and mic switched on. */
    Attendee(String roomId, boolean open) {
        this(roomId, open, true);
    }

    /** Without activity, no activity is started after the launch. */
    Attendee(String roomId, boolean open, boolean activity) {
        // Permissions are granted before launch, so opening devices needs no system permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AtomicReference<Throwable> error = new AtomicReference<>();
        core.setOnExitListener(this);
        // Uses an empty password and front camera, and passes open to both device switches, camera
        // and mic.
        core.launch(new LaunchConfig(roomId, "room " + roomId, "", userId, "name " + userId, "token",
                        3600, 10, open, open, CameraDirection.Front, 10, Collections.emptyMap()),
                pool -> {
                    // Runs when launch succeeds: the pool is kept, and all three handlers are
                    // registered before the tests read any recorded state.
                    this.pool = pool;
                    pool.getMediaContext().registerEventHandler(this);
                    pool.getUsersContext().registerEventHandler(this);
                    pool.getMessagesContext().registerEventHandler(this);
                    return Unit.INSTANCE;
                }, e -> {
                    error.set(e);
                    return Unit.INSTANCE;
                });
        // The activity is started after launch was called, and is skipped when activity is false.
        if (activity) {
            Robolectric.buildActivity(Activity.class).setup();
        }
        // Launch counts as done once the render list holds a tile; an error also ends the wait.
        // The assertion then fails carrying that error.
        await(() -> pool != null && pool.getRenderContext().getRenderInfoList().size() > 0 || error.get() != null);
        assertEquals(null, error.get());
    }

    LocalDeviceState device(DeviceType type) {
        // A device with no event yet counts as Close.
        return devices.getOrDefault(type, LocalDeviceState.Close);
    }

    UserDetailInfo user(String id) {
        // Scans the latest list and returns null when the user is not in it yet, so callers inside
        // await must allow for null.
        for (UserDetailInfo user : users) {
            if (user.getUserId().equals(id)) {
                return user;
            }
        }
        return null;
    }

    void open(DeviceType type) {
        // No callbacks are passed; the result is observed through the device-state event instead.
        pool.getMediaContext().openLocalDevice(type, null, null);
        await(() -> device(type) == LocalDeviceState.Open);
    }

    /** The user's tile of the type in this attendee's render list. */
    RenderInfo render(String id, RenderInfoType type) {
        // Returns null when this attendee has no such tile for the user yet.
        for (RenderInfo render : pool.getRenderContext().getRenderInfoList()) {
            if (render.getUserInfo().getUserId().equals(id) && render.getType() == type) {
                return render;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for twenty seconds at most. */
    static void await(BooleanSupplier condition) {
        // The deadline is fixed before the first check, and the assertion fails with "timed out"
        // once it passes while the condition is still false.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the main looper's queued tasks delivers callbacks posted there. The 10 ms
            // sleep gives background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption is turned into a test failure rather than ignored.
                throw new AssertionError(e);
            }
        }
    }

    public void onExit(RoomCache roomCache) {
        exits.add(roomCache);
    }

    public void onLocalDeviceStateChanged(DeviceType type, LocalDeviceState state, int code) {
        // The latest state wins; the code argument is not kept.
        devices.put(type, state);
    }

    public void onLocalAudioRouteChanged(AudioRoute route) {
        routes.add(route);
    }

    public void onKickedOut() {
        kickedOut = true;
    }

    public void onUserListChanged(List<UserDetailInfo> list) {
        users = list;
    }

    public void onUserPropertiesUpdate(String userId, Map<String, ?> properties) {
        this.properties.put(userId, properties);
    }

    public void onLocalConnectStateChanged(ConnectState state) {
        connectStates.add(state);
    }

    public void onChatMessagesUpdated(List<ChatMessage> messages) {
        chats = messages;
    }

    public void onNotifyMessagesUpdated(List<NotifyMessage> messages) {
        notices = messages;
    }
}
