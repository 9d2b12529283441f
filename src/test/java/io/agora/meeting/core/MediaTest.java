/*
 * Tests of camera, mic, audio route, video rendering and the network check. Each test builds one
 * or more Attendees in a fresh room and drives their media, room, users or messages contexts. The
 * shared await pumps the main looper until the expected state shows in the recorded events. The
 * first attendee in a room acts as host: it changes room permissions, answers requests and closes
 * other users' devices. Most checks look at both sides, the local device state and what the other
 * attendee sees in its user list or render tiles.
 */
package io.agora.meeting.core;

import static io.agora.meeting.core.Attendee.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.meeting.context.MediaContext;
import io.agora.meeting.context.VideoTarget;
import io.agora.meeting.context.bean.AudioRoute;
import io.agora.meeting.context.bean.CameraDirection;
import io.agora.meeting.context.bean.DeviceNetQuality;
import io.agora.meeting.context.bean.DevicePermission;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.context.bean.NotifyMessage;
import io.agora.meeting.context.bean.NotifyMessageType;
import io.agora.meeting.context.bean.RenderInfoType;
import io.agora.meeting.context.bean.RenderMode;
import io.agora.meeting.context.bean.UserDetailInfo;
import io.agora.meeting.context.bean.UserOperation;
import io.agora.meeting.core.provider.SysPermProvider;
import io.agora.rtc.RtcEngine;
import kotlin.Unit;

/** Local and remote media through the media context. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private static String room() {
        // A new room id per test keeps attendees from different tests out of each other's
        // meetings.
        return "r-" + UUID.randomUUID();
    }

    @Test
    public void openingAndClosingTheCameraAndMicReachTheOthers() {
        String roomId = room();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        MediaContext media = host.pool.getMediaContext();
        // Granted, because every Attendee grants both permissions before launching.
        assertEquals(DevicePermission.Granted, media.checkDevicePermission(DeviceType.Camera));

        host.open(DeviceType.Camera);
        host.open(DeviceType.Mic);
        // The other attendee learns of the change through its user list, so the wait needs both
        // flags on the host's entry there.
        await(() -> {
            UserDetailInfo seen = other.user(host.userId);
            return seen != null && seen.getHasVideo() && seen.getHasAudio();
        });
        assertEquals(LocalDeviceState.Open, media.getLocalDeviceState(DeviceType.Camera));

        // Only the camera is closed; the mic must stay open, and the other side must still see
        // audio.
        media.closeLocalDevice(DeviceType.Camera, null, null);
        await(() -> host.device(DeviceType.Camera) == LocalDeviceState.Close);
        await(() -> !other.user(host.userId).getHasVideo());
        assertTrue(other.user(host.userId).getHasAudio());
        assertEquals(LocalDeviceState.Open, media.getLocalDeviceState(DeviceType.Mic));
    }

    @Test
    public void devicesSwitchedOnAtLaunchOpenOnceJoined() {
        // With open true, both devices open after the join without any explicit open call.
        Attendee user = new Attendee(room(), true);
        await(() -> user.device(DeviceType.Camera) == LocalDeviceState.Open && user.device(DeviceType.Mic) == LocalDeviceState.Open);
    }

    @Test
    public void devicesSwitchedOnAtLaunchOpenWithNoActivityStarted() {
        // The same as above with no activity started, so opening at launch does not depend on an
        // activity being on screen.
        Attendee user = new Attendee(room(), true, false);
        await(() -> user.device(DeviceType.Camera) == LocalDeviceState.Open && user.device(DeviceType.Mic) == LocalDeviceState.Open);
    }

    @Test
    public void aUserWaitsForTheHostToAcceptItsMic() {
        String roomId = room();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        // The host turns off mic access for the room; the other attendee loses it once the change
        // arrives.
        host.pool.getRoomContext().changeUserPermission(DeviceType.Mic, false, null, null);
        await(() -> !other.pool.getRoomContext().hasMicAccess());

        AtomicReference<DevicePermission> permission = new AtomicReference<>();
        // Without access, opening the mic is not refused: the callback gets ApproveNeed, the state
        // becomes Approving and a countdown in seconds starts.
        other.pool.getMediaContext().openLocalDevice(DeviceType.Mic, p -> {
            permission.set(p);
            return Unit.INSTANCE;
        }, null);
        await(() -> other.device(DeviceType.Mic) == LocalDeviceState.Approving);
        assertEquals(DevicePermission.ApproveNeed, permission.get());
        assertTrue(other.pool.getMediaContext().getApproveLeftSecond(DeviceType.Mic) > 0);

        List<NotifyMessage> asks = new ArrayList<>();
        // Collects the host's mic-request notices from the latest list; only the first is answered
        // below.
        await(() -> {
            for (NotifyMessage notice : host.notices) {
                if (notice.getType() == NotifyMessageType.USER_APPROVE_APPLY_MIC) {
                    asks.add(notice);
                }
            }
            return !asks.isEmpty();
        });
        // The host answering the request with no callbacks is enough for the other attendee's mic
        // to open.
        host.pool.getMessagesContext().dealNotifyMessageEvent(asks.get(0).getMessageId(), null, null);
        await(() -> other.device(DeviceType.Mic) == LocalDeviceState.Open);
    }

    @Test
    public void theMicAndCameraWaitingTogetherEachCountTheirOwnSeconds() {
        String roomId = room();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        host.pool.getRoomContext().changeUserPermission(DeviceType.Mic, false, null, null);
        // each change carries both devices, so the second waits for the first to land
        await(() -> !other.pool.getRoomContext().hasMicAccess());
        host.pool.getRoomContext().changeUserPermission(DeviceType.Camera, false, null, null);
        await(() -> !other.pool.getRoomContext().hasMicAccess() && !other.pool.getRoomContext().hasCameraAccess());

        MediaContext media = other.pool.getMediaContext();
        // Counts down once for each device's permission callback, so both requests are pending
        // before the seconds are read.
        CountDownLatch asked = new CountDownLatch(2);
        media.openLocalDevice(DeviceType.Mic, p -> {
            asked.countDown();
            return Unit.INSTANCE;
        }, null);
        media.openLocalDevice(DeviceType.Camera, p -> {
            asked.countDown();
            return Unit.INSTANCE;
        }, null);
        await(() -> asked.getCount() == 0);
        int mic = media.getApproveLeftSecond(DeviceType.Mic);
        int camera = media.getApproveLeftSecond(DeviceType.Camera);
        // idleFor advances the main looper's clock by three seconds and runs timers due in that
        // span. Each countdown must drop by exactly 3 on its own: for example, mic 28 and camera
        // 30 become 25 and 27.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(mic - 3, media.getApproveLeftSecond(DeviceType.Mic));
        assertEquals(camera - 3, media.getApproveLeftSecond(DeviceType.Camera));
    }

    @Test
    public void askingForTheMicAndCameraWithOnlyTheMicGrantedAsksForTheCamera() {
        // Only the mic is granted, so the request must ask the system for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // the permission library's request reaches its activity through its service
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(null));
        // The provider is given a started activity to issue its request from.
        SysPermProvider provider = new SysPermProvider(Robolectric.buildActivity(Activity.class).setup().get());
        AtomicBoolean granted = new AtomicBoolean();
        provider.requestMicAndCameraPerm(() -> {
            granted.set(true);
            return Unit.INSTANCE;
        });
        AtomicReference<Intent> asked = new AtomicReference<>();
        await(() -> {
            // Polls for the activity the request starts; its KEY_PERMISSIONS extra lists what is
            // being asked.
            asked.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return asked.get() != null;
        });
        assertTrue(Arrays.asList(asked.get().getStringArrayExtra("KEY_PERMISSIONS")).contains(Manifest.permission.CAMERA));
        // The request has not been answered, so the grant callback must not have run.
        assertFalse(granted.get());
    }

    @Test
    public void theHostClosesAnotherUsersCameraAndAllMics() {
        String roomId = room();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        other.open(DeviceType.Camera);
        other.open(DeviceType.Mic);

        // CloseCamera acts on the named user's camera only, so its mic stays open.
        host.pool.getUsersContext().dealUserOperation(other.userId, UserOperation.CloseCamera, null, null);
        await(() -> other.device(DeviceType.Camera) == LocalDeviceState.Close);
        assertEquals(LocalDeviceState.Open, other.device(DeviceType.Mic));

        // CloseAllMic then closes the mic of the other attendee as well.
        host.pool.getUsersContext().dealUserOperation(other.userId, UserOperation.CloseAllMic, null, null);
        await(() -> other.device(DeviceType.Mic) == LocalDeviceState.Close);
    }

    @Test
    public void switchingTheCameraAndAudioRouteReportTheNewState() {
        Attendee host = new Attendee(room());
        MediaContext media = host.pool.getMediaContext();
        // The route starts at SPEAKER; switching the mic returns null and a route event later
        // reports EARPIECE.
        assertEquals(AudioRoute.SPEAKER, media.getLocalAudioRoute());
        assertNull(media.switchLocalMic());
        await(() -> host.routes.contains(AudioRoute.EARPIECE));
        assertEquals(AudioRoute.EARPIECE, media.getLocalAudioRoute());

        // Switching from the launch's front camera and then releasing gives an exit cache that
        // records Back, so the exit cache carries the current direction.
        assertNull(media.switchLocalCamera());
        host.pool.release();
        assertEquals(CameraDirection.Back, host.exits.get(0).getCameraDirection());
    }

    @Test
    public void aRemoteUsersVideoIsRenderedIntoAVideoTarget() {
        String roomId = room();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        host.open(DeviceType.Camera);
        // Waits until the other attendee has the host's media tile and that tile reports video.
        await(() -> other.render(host.userId, RenderInfoType.Media) != null && other.render(host.userId, RenderInfoType.Media).getHasVideo());

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        MediaContext media = other.pool.getMediaContext();
        VideoTarget target = media.createVideoTarget(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Subscribing with the tile's stream id returns null, and the video target then adds a
        // single TextureView to the container.
        assertNull(media.subscriptVideo(host.userId, other.render(host.userId, RenderInfoType.Media).getStreamId(), target, RenderMode.FIT, true));
        await(() -> container.getChildCount() == 1);
        assertTrue(container.getChildAt(0) instanceof TextureView);
    }

    @Test
    public void theNetQualityCheckReportsTheProbesQuality() {
        // This property sets what the RtcEngine probe reports, and with it the first reported
        // quality must be BAD. It is cleared at the end so later tests see no override.
        System.setProperty(RtcEngine.LASTMILE_QUALITY_PROPERTY, "4");
        // A null parameter map: the network check needs no backend URL.
        MeetingCore core = new MeetingCore(RuntimeEnvironment.getApplication(), new io.agora.meeting.context.bean.MeetingConfig("app", false), null);
        List<DeviceNetQuality> qualities = new java.util.concurrent.CopyOnWriteArrayList<>();
        core.enableNetQualityCheck(quality -> {
            qualities.add(quality);
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        await(() -> !qualities.isEmpty());
        assertEquals(DeviceNetQuality.BAD, qualities.get(0));
        core.release();
        System.clearProperty(RtcEngine.LASTMILE_QUALITY_PROPERTY);
    }
}
