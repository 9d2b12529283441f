/*
 * Connects one joined meeting room to the HTTP and real-time providers and reports room events to
 * a RoomCallback. The constructor builds RoomInfo from the launch config and the join response. It
 * then registers an observer that turns real-time events and room property changes into callback
 * calls. Leaving, closing and permission changes are sent as asynchronous HTTP requests whose
 * results reach the caller's success or failure functions. pendingUserPermission carries the last
 * requested mic/camera pair from one changeUserPermission call to the next. release undoes the
 * observer registration and leaves the real-time room.
 */
package io.agora.meeting.core.controller;

import io.agora.meeting.context.Releasable;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.RoomClosedReason;
import io.agora.meeting.context.bean.RoomInfo;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.core.bean.RoomProperties;
import io.agora.meeting.core.exception.PreCheckException;
import io.agora.meeting.core.http.BaseCallback;
import io.agora.meeting.core.http.body.req.UserPermAccessReq;
import io.agora.meeting.core.http.body.resp.JoinResp;
import io.agora.meeting.core.http.body.resp.NullResp;
import io.agora.meeting.core.provider.HttpProvider;
import io.agora.meeting.core.provider.ReportProvider;
import io.agora.meeting.core.provider.RteProvider;
import io.agora.meeting.core.provider.ThreadProvider;
import io.agora.rte.AgoraRteUserInfo;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Conference room controller.
 * Used to manage leaving and closing the conference room and the user permissions in it.
 */
public final class RoomController implements Releasable {
    /**
     * Collaborators passed in by the constructor; the observer and every request method read them,
     * so none of them are replaced after construction.
     */
    public final MeetingConfig config;
    public final LaunchConfig launchConfig;
    public final JoinResp joinResp;
    public final HttpProvider httpProvider;
    public final RteProvider rteProvider;
    public final ReportProvider reportProvider;
    public final ThreadProvider threadProvider;
    public final RoomCallback roomCallback;
    public final RteProvider.RoomChangeObserver roomChangeObserver;

    /**
     * Built once in the constructor from the launch settings; later calls read the room id from
     * it.
     */
    public RoomInfo roomInfo;
    // Last requested user permission; cleared when the request fails.
    public RoomProperties.UserPermission pendingUserPermission;

    public RoomController(MeetingConfig config,
                          LaunchConfig launchConfig,
                          JoinResp joinResp,
                          HttpProvider httpProvider,
                          RteProvider rteProvider,
                          ReportProvider reportProvider,
                          ThreadProvider threadProvider,
                          RoomCallback roomCallback) {
        this.config = config;
        this.launchConfig = launchConfig;
        this.joinResp = joinResp;
        this.httpProvider = httpProvider;
        this.rteProvider = rteProvider;
        this.reportProvider = reportProvider;
        this.threadProvider = threadProvider;
        this.roomCallback = roomCallback;
        // Everything except the start time comes from the launch config; the start time comes from
        // the server's join response, which getStartTimestamp also returns.
        roomInfo = new RoomInfo(
                this.launchConfig.getRoomName(),
                this.launchConfig.getRoomId(),
                this.launchConfig.getRoomPassword(),
                this.launchConfig.getDurationS(),
                this.launchConfig.getMaxPeople(),
                joinResp.startTime);

        // Registered with the real-time provider at the end of the constructor, after all fields
        // are assigned, so its callbacks can rely on roomCallback being set.
        roomChangeObserver = new RteProvider.RoomChangeObserver() {
            @Override
            public void onJoinComplete(RoomJoinState state) {
                roomCallback.onRoomJoined(state);
            }

            @Override
            public void onReJoinFailure() {
                // A failed rejoin ends the meeting for this user, so it is reported as a room
                // closure with the reconnect-timeout reason; a successful rejoin needs no callback
                // because the room simply continues.
                roomCallback.onRoomClosed(RoomClosedReason.RtmReConnectTimeOut);
            }

            @Override
            public void onReJoinSuccess() {
                // ignore
            }

            @Override
            public void onRoomClosed() {
                roomCallback.onRoomClosed(RoomClosedReason.EndByHostOrUpToTimeOrNoBody);
            }

            @Override
            public void onRoomPropertiesChanged(RoomProperties oldProperties,
                                                RoomProperties newProperties) {

                // Missing properties or a missing permission object count as null, so going from
                // absent to an explicit value counts as a change. Example: old properties null and
                // new cameraAccess false gives Objects.equals(null, false) == false, so the camera
                // callback fires with false.
                boolean cameraChanged = !Objects.equals(oldProperties != null ?
                                oldProperties.userPermission != null ?
                                        oldProperties.userPermission.cameraAccess :
                                        null :
                                null,
                        newProperties != null ?
                                newProperties.userPermission != null ?
                                        newProperties.userPermission.cameraAccess :
                                        null :
                                null);
                if (cameraChanged) {
                    // The reported value falls back to false when the new properties carry no
                    // permission, so a removed permission is reported as denied.
                    roomCallback.onUserPermissionChanged(DeviceType.Camera,
                            newProperties != null ?
                                    newProperties.userPermission != null ?
                                            newProperties.userPermission.cameraAccess :
                                            false :
                                    false);
                }

                // The mic check runs independently of the camera check, so one property update can
                // fire both callbacks, camera first.
                if (!Objects.equals(
                        oldProperties != null ?
                                oldProperties.userPermission != null ?
                                        oldProperties.userPermission.micAccess :
                                        null :
                                null,
                        newProperties != null ?
                                newProperties.userPermission != null ?
                                        newProperties.userPermission.micAccess :
                                        null :
                                null)) {
                    roomCallback.onUserPermissionChanged(DeviceType.Mic,
                            newProperties != null ?
                                    newProperties.userPermission != null ?
                                            newProperties.userPermission.micAccess :
                                            false :
                                    false);
                }
            }
        };
        this.rteProvider.getRoomChangeObservable().registerObserver(roomChangeObserver);
    }

    /**
     * Local user leave current conference room.
     *
     * @param success callback indicate leave successfully.
     * @param failure callback indicate leave failed.
     */
    public final void leaveRoom(Function0<Unit> success,
                                Function1<? super Throwable, Unit> failure) {
        // Leaves on the server first; the real-time room is left whether the request succeeds or
        // fails, in each case after the caller's function has run.
        httpProvider.getRoomService()
                .leave(config.getAppId(), roomInfo.getRoomId(), launchConfig.getUserId())
                .enqueue(new BaseCallback<>(new BaseCallback.SuccessCallback<NullResp>() {
                    @Override
                    public void onSuccess(NullResp data) {
                        if (success != null) success.invoke();
                        rteProvider.leaveRoom();
                    }
                }, new BaseCallback.FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        if (failure != null) failure.invoke(error);
                        rteProvider.leaveRoom();
                    }
                }));
        // Runs right after the request is queued, without waiting for its result, so the
        // EndByMySelf closure is reported no matter how the server answers.
        roomCallback.onRoomClosed(RoomClosedReason.EndByMySelf);
    }

    /**
     * Close current conference room.
     *
     * @param success callback indicate room close successfully.
     * @param failure callback indicate room close failed.
     */
    public final void closeRoom(Function0<Unit> success,
                                Function1<? super Throwable, Unit> failure) {
        // Unlike leaveRoom, this only sends the close request and relays its result; it neither
        // checks the host role nor leaves the real-time room.
        httpProvider.getRoomService()
                .close(config.getAppId(), roomInfo.getRoomId(), launchConfig.getUserId())
                .enqueue(new BaseCallback<>(new BaseCallback.SuccessCallback<NullResp>() {
                    @Override
                    public void onSuccess(NullResp data) {
                        if (success != null) success.invoke();
                    }
                }, new BaseCallback.FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        if (failure != null) failure.invoke(error);
                    }
                }));
    }

    /**
     * Upload logs.
     *
     * @param success callback indicate upload successfully.
     * @param failure callback indicate upload failed.
     */
    public final void uploadLog(Function1<? super String, Unit> success,
                                Function1<? super Throwable, Unit> failure) {
        // Delegates to the report provider; the success function receives a String from it.
        reportProvider.uploadLog(success, failure);
    }

    /**
     * Change the room's camera or mic permission; only the host may do this.
     * The other device keeps its pending or current permission.
     */
    public final void changeUserPermission(DeviceType device,
                                           boolean access,
                                           Function0<Unit> success,
                                           Function1<? super Throwable, Unit> failure) {
        // Precondition checks report problems only through the failure function, with code 12 when
        // not joined and 13 when not host, and send nothing. A null failure function makes a
        // rejected call silent.
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            if (failure != null) failure.invoke(new PreCheckException(12,
                    "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS"));
            return;
        }
        // The role must equal the literal "host"; a null local user or null role fails the check.
        if (!"host".equals(rteProvider.getLocalUser() != null ?
                rteProvider.getLocalUser().getRole() :
                null)) {
            if (failure != null) failure.invoke(new PreCheckException(13,
                    "local user role is " + (rteProvider.getLocalUser() != null ?
                            rteProvider.getLocalUser().getRole() :
                            null) + " but not host"));
            return;
        }

        // The request always carries both flags, mic first and camera second, so the unchanged
        // device's value must be supplied. It comes from the pending permission if one is set,
        // otherwise from the current room properties, otherwise false. Example: pending mic=true,
        // then a camera change to false sends (mic true, camera false).
        if (device == DeviceType.Camera) {
            Boolean pendingMicAccess = pendingUserPermission != null ?
                    (Boolean) pendingUserPermission.micAccess :
                    rteProvider.getRoomProperties() != null ?
                            rteProvider.getRoomProperties().userPermission != null ?
                                    rteProvider.getRoomProperties().userPermission.micAccess :
                                    null :
                            null;
            // Room id and user id come from the real-time provider here, not from roomInfo and
            // launchConfig as in leaveRoom and closeRoom.
            httpProvider.getUserService().changeUserPermissions(
                    config.getAppId(),
                    rteProvider.getRoomId(),
                    rteProvider.getLocalUserId(),
                    new UserPermAccessReq(
                            pendingMicAccess != null ? pendingMicAccess : false,
                            access))
                    .enqueue(new BaseCallback<>(new BaseCallback.SuccessCallback<NullResp>() {
                        @Override
                        public void onSuccess(NullResp data) {
                            if (success != null) success.invoke();
                        }
                    }, new BaseCallback.FailureCallback() {
                        @Override
                        public void onFailure(Throwable error) {
                            // Dropping the pending pair on failure makes the next change fall back
                            // to the room properties the server last published.
                            pendingUserPermission = null;
                            if (failure != null) failure.invoke(error);
                        }
                    }));
            // Set after queuing the request. A success does not clear it, so later changes keep
            // building on this requested pair instead of the room properties.
            pendingUserPermission = new RoomProperties.UserPermission();
            pendingUserPermission.micAccess = pendingMicAccess != null ? pendingMicAccess : false;
            pendingUserPermission.cameraAccess = access;
        } else {
            // Mirror of the camera branch: any other device is treated as the mic, and the camera
            // value is kept from the pending pair, the room properties or false.
            Boolean pendingCameraAccess = pendingUserPermission != null ?
                    (Boolean) pendingUserPermission.cameraAccess :
                    rteProvider.getRoomProperties() != null ?
                            rteProvider.getRoomProperties().userPermission != null ?
                                    rteProvider.getRoomProperties().userPermission.cameraAccess :
                                    null :
                            null;
            httpProvider.getUserService().changeUserPermissions(
                    config.getAppId(),
                    rteProvider.getRoomId(),
                    rteProvider.getLocalUserId(),
                    new UserPermAccessReq(
                            access,
                            pendingCameraAccess != null ? pendingCameraAccess : false))
                    .enqueue(new BaseCallback<>(new BaseCallback.SuccessCallback<NullResp>() {
                        @Override
                        public void onSuccess(NullResp data) {
                            if (success != null) success.invoke();
                        }
                    }, new BaseCallback.FailureCallback() {
                        @Override
                        public void onFailure(Throwable error) {
                            pendingUserPermission = null;
                            if (failure != null) failure.invoke(error);
                        }
                    }));
            // Records the pair just requested, with the mic taking the new value, so a following
            // camera change keeps it.
            pendingUserPermission = new RoomProperties.UserPermission();
            pendingUserPermission.micAccess = access;
            pendingUserPermission.cameraAccess = pendingCameraAccess != null ? pendingCameraAccess : false;
        }
    }

    /**
     * Reads only the published room properties, not pendingUserPermission, so a requested but not
     * yet applied change is not visible here; missing properties give false.
     */
    public final boolean getUserPermission(DeviceType deviceType) {
        switch (deviceType) {
            case Mic:
                return rteProvider.getRoomProperties() != null ?
                        rteProvider.getRoomProperties().userPermission != null ?
                                rteProvider.getRoomProperties().userPermission.micAccess :
                                false :
                        false;
            case Camera:
                return rteProvider.getRoomProperties() != null ?
                        rteProvider.getRoomProperties().userPermission != null ?
                                rteProvider.getRoomProperties().userPermission.cameraAccess :
                                false :
                        false;
            default:
                // Reached for any DeviceType value other than Mic or Camera.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Current room information.
     */
    public final RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Current room join state.
     */
    public final RoomJoinState getRoomJoinState() {
        // Read live from the real-time provider each time rather than cached.
        return rteProvider.getRoomJoinState();
    }

    public final long getStartTimestamp() {
        return joinResp.startTime;
    }

    @Override
    public void release() {
        // Unregistering first stops observer callbacks during teardown. The pending permission is
        // cleared, and leaving the real-time room is handed to a background thread through the
        // thread provider.
        rteProvider.getRoomChangeObservable().unRegisterObserver(roomChangeObserver);
        pendingUserPermission = null;
        threadProvider.runInBackground(new Runnable() {
            @Override
            public void run() {
                rteProvider.leaveRoom();
            }
        });
    }

    /**
     * Implemented by the caller; the room observer and leaveRoom invoke it.
     */
    public interface RoomCallback {
        void onRoomJoined(RoomJoinState joinState);

        void onRoomClosed(RoomClosedReason reason);

        void onUserPermissionChanged(DeviceType deviceType, boolean value);
    }

    /**
     * Applies the same host-role test as changeUserPermission but ignores the join state, so it
     * can return true before the join has succeeded.
     */
    public final boolean canCloseRoomOrNot() {
        AgoraRteUserInfo localUser = rteProvider.getLocalUser();
        String role = localUser != null ?
                localUser.getRole() :
                null;
        return "host".equals(role);
    }
}
