/*
 * Both public actions follow the same path: a pre-check against the scene's join state and the
 * room properties, then a backend request for the local user, where success means only that the
 * backend accepted it. The room's sharing state comes back separately, through the stream observer
 * that the constructor registers on the RteProvider and release removes. isScreenSharing and
 * isScreenSharingByMyself read the latest room properties, so the pre-checks see the backend's
 * view of who is sharing.
 */
package io.agora.meeting.core.controller;

import io.agora.meeting.context.Releasable;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.core.bean.RoomProperties;
import io.agora.meeting.core.exception.PreCheckException;
import io.agora.meeting.core.http.BaseCallback;
import io.agora.meeting.core.provider.HttpProvider;
import io.agora.meeting.core.provider.RteProvider;
import io.agora.meeting.core.provider.ScreenProvider;
import io.agora.rte.AgoraRteRemoteVideoReason;
import io.agora.rte.AgoraRteRemoteVideoState;
import io.agora.rte.AgoraRteStreamInfo;
import io.agora.rte.AgoraRteUserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts and stops the local user's screen share through the backend, and reports the room's
 * screen share state from the room properties the backend sets.
 */
public final class ScreenController implements Releasable {
    public final MeetingConfig config;
    public final HttpProvider httpProvider;
    public final RteProvider rteProvider;
    public final ScreenProvider screenProvider;
    /**
     * Told of every screen stream added or removed, whoever owns it.
     */
    public final ScreenCallback callback;

    public ScreenController(MeetingConfig config,
                            HttpProvider httpProvider,
                            RteProvider rteProvider,
                            ScreenProvider screenProvider,
                            ScreenCallback callback) {
        this.config = config;
        this.httpProvider = httpProvider;
        this.rteProvider = rteProvider;
        this.screenProvider = screenProvider;
        this.callback = callback;
        // Java runs field initializers before the constructor body, so streamChangeObserver is
        // already set here even though it is declared below.
        this.rteProvider.getStreamChangeObservable().registerObserver(streamChangeObserver);
    }

    /** A screen share stream (type 2) that comes or goes is the room's screen share state. */
    public final RteProvider.StreamChangeObserver streamChangeObserver = new RteProvider.StreamChangeObserver() {
        @Override
        public void onStreamInitialized(List<AgoraRteStreamInfo> streams) {
        }

        @Override
        public void onStreamAdd(AgoraRteStreamInfo streamInfo, int streamType) {
            // Each added screen stream reports open; the stream's owner is not checked.
            if (streamType == 2) {
                callback.onScreenStateChanged(true);
            }
        }

        @Override
        public void onStreamUpdate(AgoraRteStreamInfo streamInfo, AgoraRteUserInfo operator) {
        }

        @Override
        public void onStreamRemove(String userId, String streamId, int streamType) {
            // Removal of any screen stream reports closed.
            if (streamType == 2) {
                callback.onScreenStateChanged(false);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(AgoraRteStreamInfo streamInfo, AgoraRteRemoteVideoState state,
                                              AgoraRteRemoteVideoReason reason, int elapsed) {
        }

        @Override
        public void onAudioVolumeIndication(int volume, boolean isLocal) {
        }
    };

    /**
     * Either callback may be null; each null check skips only that notification.
     */
    public final void openScreenShare(Function0<Unit> successCallback,
                                      Function1<? super Throwable, Unit> failureCallback) {
        // Refused until the scene join has succeeded, before any request is sent.
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS"));
            }
            return;
        }
        // Refused while anyone, local or remote, holds the screen share according to the room
        // properties.
        if (isScreenSharing()) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(15, "There is already a screen sharing"));
            }
            return;
        }
        // The backend request names the local user as the one who acts; the share itself shows up
        // later through onStreamAdd.
        httpProvider.getUserService().startScreen(config.getAppId(), rteProvider.getRoomId(), rteProvider.getLocalUserId())
                .enqueue(new BaseCallback(resp -> {
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                }, e -> {
                    if (failureCallback != null) {
                        failureCallback.invoke(e);
                    }
                }));
    }

    public final void closeScreenShare(Function0<Unit> successCallback,
                                       Function1<? super Throwable, Unit> failureCallback) {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS"));
            }
            return;
        }
        // Only the sharer can stop: refused unless the room properties name the local user as
        // screen owner.
        if (!isScreenSharingByMyself()) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(15, "No screen sharing of the local user"));
            }
            return;
        }
        // A backend error, such as an RteException from BaseCallback, reaches failureCallback
        // unchanged.
        httpProvider.getUserService().stopScreen(config.getAppId(), rteProvider.getRoomId(), rteProvider.getLocalUserId())
                .enqueue(new BaseCallback(resp -> {
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                }, e -> {
                    if (failureCallback != null) {
                        failureCallback.invoke(e);
                    }
                }));
    }

    @Override
    public void release() {
        // Without this the RteProvider keeps calling the callback after the controller is
        // released.
        rteProvider.getStreamChangeObservable().unRegisterObserver(streamChangeObserver);
    }

    public final boolean isScreenSharing() {
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        // Null room properties count as no share.
        return roomProperties != null && roomProperties.isScreenSharing();
    }

    public final boolean isScreenSharingByMyself() {
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        // Intrinsics.areEqual is Kotlin's equality helper that accepts nulls: owner u1 with local
        // user u1 gives true, owner u2 gives false.
        return isScreenSharing() && Intrinsics.areEqual(roomProperties.getScreenOwnerId(), rteProvider.getLocalUserId());
    }

    public interface ScreenCallback {
        /**
         * isOpen is true when a screen stream is added and false when one is removed.
         */
        void onScreenStateChanged(boolean isOpen);
    }
}
