/*
 * Drives one room for the UI tests. The screen's user joins by filling the real join screen and
 * building the RootActivity it starts, while other users join through their own MeetingCore
 * instances and are kept in a list. Join, device and backend replies arrive asynchronously, so
 * every wait goes through await, which spins the main looper until a condition holds or time runs
 * out. The public password, duration and people-limit fields take effect only if set before a
 * join, and release must run after each test to free every pool, including the screen's static
 * one.
 */
package io.agora.meeting.ui.screens;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.agora.backend.BackendServer;
import io.agora.meeting.LoginActivity;
import io.agora.meeting.MainApplication;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.CameraDirection;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.core.ContextLauncher;
import io.agora.meeting.core.MeetingCore;
import io.agora.meeting.databinding.ActivityLoginBinding;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.framework.RootActivity;
import kotlin.Unit;

/**
 * A meeting on the stand-ins: I join from the launcher and get the meeting screen; the others
 * join through MeetingCore as another phone's app would.
 */
public final class Meeting {
    /**
     * A random name per instance keeps tests out of each other's rooms.
     */
    public final String room = "room-" + UUID.randomUUID();
    /** What the next join gives: the password, and the duration and people limit of a new meeting. */
    public String password = "";
    /**
     * Duration and people limit reach only joins through join(); press() passes only the password.
     */
    public long durationS = 3600;
    public int maxPeople = 10;
    public LoginActivity login;
    public RootActivity root;
    /**
     * Kept so that open can pause and resume the screen.
     */
    private ActivityController<RootActivity> screen;
    /**
     * Every pool made by join, so that release can free them.
     */
    private final List<ContextPool> others = new ArrayList<>();

    /** A meeting that I join later, with [enter]. */
    public Meeting() {
    }

    /** A meeting that I join first. */
    public Meeting(String name, boolean camera) {
        enter(name, camera);
    }

    /** Joins me as [name] from the join screen, the camera and mic switches as given. */
    public void enter(String name, boolean camera) {
        press(name, camera);
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent, because getNextStartedActivity
        // removes it from the queue.
        await(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        // The meeting screen is built from that intent, as the system would start it.
        screen = Robolectric.buildActivity(RootActivity.class, started[0]).setup();
        root = screen.get();
        // The screen counts as entered only once its static pool reports a successful join.
        await(() -> RootActivity.getContextPool().getRoomContext().getRoomJoinState() == RoomJoinState.JOIN_SUCCESS);
    }

    /** Opens the join screen, types me in as [name] with the password and presses enter; returns the screen's binding. */
    public ActivityLoginBinding press(String name, boolean camera) {
        // The backend url and consent are committed before the join screen is built, so it reads
        // them on create.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MainApplication.KEY_BASE_URL, BackendServer.start())
                .putBoolean(LoginActivity.KEY_PRIVACY_AGREED, true)
                .commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = ActivityLoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.aetRoomName.setText(room);
        binding.aetName.setText(name);
        binding.aetRoomPwd.setText(password);
        binding.swCamera.setChecked(camera);
        // The mic switch follows the camera flag too, so both are on or both are off.
        binding.swMic.setChecked(camera);
        binding.btnEnter.performClick();
        // The binding is returned so callers can read the join screen's fields after the press.
        return binding;
    }

    /** Another user joins as [name] and opens [devices]. */
    public ContextPool join(String name, DeviceType... devices) {
        // Each other user gets its own MeetingCore, configured with the app id string and the
        // backend url as a launch parameter.
        MeetingCore core = new MeetingCore(RuntimeEnvironment.getApplication(),
                new MeetingConfig(RuntimeEnvironment.getApplication().getString(R.string.app_id), false),
                Collections.singletonMap(ContextLauncher.PARAM_BASE_URL, BackendServer.start()));
        AtomicReference<ContextPool> pool = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The room value serves as both id and name, and a fresh user id on each call means two
        // joins under one name are two users.
        core.launch(new LaunchConfig(room, room, password, "u-" + UUID.randomUUID(), name, "",
                        durationS, maxPeople, false, false, CameraDirection.Front, 10, Collections.emptyMap()),
                p -> {
                    // The Kotlin callbacks must return Unit.INSTANCE.
                    pool.set(p);
                    return Unit.INSTANCE;
                }, e -> {
                    error.set(e);
                    return Unit.INSTANCE;
                });
        // The wait also ends on an error, so a failed launch fails at the assertion instead of
        // timing out.
        await(() -> error.get() != null
                || pool.get() != null && pool.get().getRoomContext().getRoomJoinState() == RoomJoinState.JOIN_SUCCESS);
        assertNull(error.get());
        // Recorded before any device opens, so release still frees the pool if a device wait times
        // out.
        others.add(pool.get());
        for (DeviceType device : devices) {
            open(pool.get(), device);
            // Devices open one at a time, each awaited before the next.
            await(() -> pool.get().getMediaContext().getLocalDeviceState(device) == LocalDeviceState.Open);
        }
        return pool.get();
    }

    /** Another user leaves, and the backend has seen it. */
    public static void leave(ContextPool pool) {
        pool.getRoomContext().leaveRoom();
        // Any state other than JOIN_SUCCESS ends the wait.
        await(() -> pool.getRoomContext().getRoomJoinState() != RoomJoinState.JOIN_SUCCESS);
    }

    /** Another user opens [device]. */
    void open(ContextPool pool, DeviceType device) {
        // As on that user's phone, the device asks the screen in front for the permission.
        if (screen != null) {
            screen.pause().resume();
        }
        // Before the meeting screen exists there is no screen to pause, and the device is opened
        // directly.
        pool.getMediaContext().openLocalDevice(device, null, null);
    }

    /** Taps "More" in the bottom bar and then the item titled [title] in its sheet. */
    public void more(int title) {
        root.findViewById(R.id.menu_more).performClick();
        // Idling shows the More sheet before its views are searched.
        ShadowLooper.idleMainLooper();
        String text = root.getString(title);
        // Only visible views without an id are collected, so the matching title must carry no id;
        // the first visible match is clicked.
        for (View item : shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.NO_ID)) {
            if (item instanceof TextView && text.contentEquals(((TextView) item).getText())) {
                item.performClick();
                return;
            }
        }
        // Fails the test when no visible item has the title.
        throw new AssertionError(text + " is not offered");
    }

    /** Everyone leaves. */
    public void release() {
        // Other users first, then the screen's static pool, if a join created one.
        for (ContextPool pool : others) {
            pool.release();
        }
        if (RootActivity.getContextPool() != null) {
            RootActivity.getContextPool().release();
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        await(condition, 10);
    }

    /** Runs the main looper until the condition holds, for [seconds] at most. */
    public static void await(BooleanSupplier condition, int seconds) {
        // The deadline uses wall-clock time, because the loop also sleeps for real.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each idle, so a condition that never holds fails
            // after roughly the given seconds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the main-thread tasks that are due, while the sleep gives background threads
            // time to deliver.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The views with [id] under [view] that show. */
    static List<View> shown(View view, int id) {
        List<View> found = new ArrayList<>();
        // A view that is not VISIBLE, whether gone or invisible, is skipped together with its
        // whole subtree.
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getId() == id) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                // Depth-first, so matches come in layout order, for example a parent before its
                // children.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    found.addAll(shown(((ViewGroup) view).getChildAt(i), id));
                }
            }
        }
        return found;
    }

    /** The texts of the views with [id] under [view] that show. */
    static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        for (View found : shown(view, id)) {
            // Matches that are not TextViews are skipped.
            if (found instanceof TextView) {
                texts.add(((TextView) found).getText().toString());
            }
        }
        return texts;
    }
}
