/*
 * Exposes one meeting session as a set of context objects, each an inner class that forwards its
 * calls to a controller built by a ControllerFactory. Calls flow down: a context method delegates
 * to its controller and sometimes combines several, as when closing a room also closes board and
 * screen sharing. Events flow up: each controller gets a callback bound to this pool that relays
 * its events to the matching context's handlers through invokeEventHandler, except the render
 * options callback, which answers from the users controller. Contexts are built first, controllers
 * next, and the contexts are registered with the ContextPool base last. release() snapshots
 * session state into a RoomCache for the exit listener before the controllers are released.
 */
package io.agora.meeting.core;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.meeting.context.BoardContext;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.MediaContext;
import io.agora.meeting.context.MessagesContext;
import io.agora.meeting.context.OnExitListener;
import io.agora.meeting.context.PlatformContext;
import io.agora.meeting.context.Releasable;
import io.agora.meeting.context.RenderContext;
import io.agora.meeting.context.RoomContext;
import io.agora.meeting.context.ScreenContext;
import io.agora.meeting.context.UsersContext;
import io.agora.meeting.context.VideoTarget;
import io.agora.meeting.context.bean.AudioRoute;
import io.agora.meeting.context.bean.BoardAppliance;
import io.agora.meeting.context.bean.BoardPermission;
import io.agora.meeting.context.bean.CameraDirection;
import io.agora.meeting.context.bean.ChatMessage;
import io.agora.meeting.context.bean.ConnectState;
import io.agora.meeting.context.bean.DevicePermission;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.context.bean.NotifyMessage;
import io.agora.meeting.context.bean.NotifyMessageType;
import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.context.bean.RenderMode;
import io.agora.meeting.context.bean.RoomCache;
import io.agora.meeting.context.bean.RoomClosedReason;
import io.agora.meeting.context.bean.RoomInfo;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.context.bean.UserDetailInfo;
import io.agora.meeting.context.bean.UserInfo;
import io.agora.meeting.context.bean.UserOperation;
import io.agora.meeting.core.context.impl.BaseContextImpl;
import io.agora.meeting.core.controller.BoardController;
import io.agora.meeting.core.controller.MediaController;
import io.agora.meeting.core.controller.MessagesController;
import io.agora.meeting.core.controller.RenderController;
import io.agora.meeting.core.controller.RoomController;
import io.agora.meeting.core.controller.ScreenController;
import io.agora.meeting.core.controller.UsersController;
import io.agora.meeting.core.controller.VideoContainerVideoTarget;
import io.agora.meeting.core.exception.PreCheckException;
import io.agora.meeting.core.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * The context classes are non-static inner classes, so each one reads the controller fields of the
 * pool that created it and can't be used apart from that pool.
 */
public final class ContextPoolImpl extends ContextPool {
    /**
     * These eight objects are the same instances handed to the ContextPool base at the end of the
     * constructor, reachable here by their concrete types.
     */
    public final RoomContextImpl roomContextImpl;
    public final MediaContextImpl mediaContextImpl;
    public final MessagesContextImpl messagesContextImpl;
    public final UsersContextImpl usersContextImpl;
    public final ScreenContextImpl screenContextImpl;
    public final BoardContextImpl boardContextImpl;
    public final RenderContextImpl renderContextImpl;
    public final PlatformContextImpl platformContextImpl;

    /**
     * Kept as a field, but in this class the factory is read only inside the constructor to create
     * the seven controllers.
     */
    public final ControllerFactory controllerFactory;
    /**
     * Each controller is made once by the factory with a callback bound to this pool, and each is
     * released at the end of release().
     */
    public final RoomController roomController;
    public final MediaController mediaController;
    public final UsersController usersController;
    public final BoardController boardController;
    public final ScreenController screenController;
    public final RenderController renderController;
    public final MessagesController messagesController;

    /**
     * Held weakly, so the pool does not by itself keep the listener reachable. It may be null from
     * the constructor, and release() reads it once and then clears it, so onExit fires from
     * release() at most once per pool even if release() runs again from finalize().
     */
    public WeakReference<OnExitListener> onExitListenerWeakRef;

    /**
     * A null onExitListener is allowed; then release() builds no RoomCache and calls no listener.
     */
    public ContextPoolImpl(@NonNull ControllerFactory controllerFactory, @Nullable WeakReference<OnExitListener> onExitListener) {
        this.controllerFactory = controllerFactory;
        this.onExitListenerWeakRef = onExitListener;

        // The contexts are created before any controller, so a controller callback that fires
        // while a later controller is still being built already finds its target context non-null.
        roomContextImpl = new RoomContextImpl();
        mediaContextImpl = new MediaContextImpl();
        messagesContextImpl = new MessagesContextImpl();
        usersContextImpl = new UsersContextImpl();
        screenContextImpl = new ScreenContextImpl();
        boardContextImpl = new BoardContextImpl();
        renderContextImpl = new RenderContextImpl();
        platformContextImpl = new PlatformContextImpl();

        // Room events (closed, joined, permission change) go to roomContextImpl's handlers. Each
        // lambda returns Unit.INSTANCE because it implements a Kotlin function type returning
        // Unit, which Java code has to return explicitly.
        roomController = this.controllerFactory.createRoomController(new RoomController.RoomCallback() {

            @Override
            public void onRoomClosed(@NonNull RoomClosedReason reason) {
                // The event arguments are captured by the lambda and handed unchanged to the
                // handler it is applied to.
                roomContextImpl.invokeEventHandler(it -> {
                    it.onRoomClosed(reason);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onRoomJoined(@NonNull RoomJoinState state) {
                roomContextImpl.invokeEventHandler(it -> {
                    it.onRoomJoined(state);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onUserPermissionChanged(@NonNull DeviceType device, boolean access) {
                roomContextImpl.invokeEventHandler(it -> {
                    it.onUserPermissionChanged(device, access);
                    return Unit.INSTANCE;
                });
            }
        });

        // Media events are renamed on the way up: onAudioRouteChange reaches handlers as
        // onLocalAudioRouteChanged, and the device state change carries the device, its new state
        // and leftSecond as given by the controller.
        mediaController = this.controllerFactory.createMediaController(new MediaController.MediaCallback() {

            @Override
            public void onAudioRouteChange(@NonNull AudioRoute route) {
                mediaContextImpl.invokeEventHandler(it -> {
                    it.onLocalAudioRouteChanged(route);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onLocalDeviceStateChanged(@NonNull DeviceType device, @NonNull LocalDeviceState state,
                                                  int leftSecond) {
                mediaContextImpl.invokeEventHandler(it -> {
                    it.onLocalDeviceStateChanged(device, state, leftSecond);
                    return Unit.INSTANCE;
                });
            }

        });

        // User events are renamed on the way up: onKickOut becomes onKickedOut and
        // onUserInfoListChanged becomes onUserListChanged. The properties map of
        // onUserPropertiesUpdate may be null and is forwarded as null.
        usersController = this.controllerFactory.createUsersController(new UsersController.UsersCallback() {
            @Override
            public void onKickOut() {
                usersContextImpl.invokeEventHandler(it -> {
                    it.onKickedOut();
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onLocalConnectStateChanged(@NonNull ConnectState state) {
                usersContextImpl.invokeEventHandler(it -> {
                    it.onLocalConnectStateChanged(state);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onUserInfoListChanged(@NonNull List<UserDetailInfo> userInfoList) {
                usersContextImpl.invokeEventHandler(it -> {
                    it.onUserListChanged(userInfoList);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onUserPropertiesUpdate(@NonNull String userId, @Nullable Map<String, ? extends Object> properties) {
                usersContextImpl.invokeEventHandler(it -> {
                    it.onUserPropertiesUpdate(userId, properties);
                    return Unit.INSTANCE;
                });
            }
        });

        // onBoardRoleChanged reaches board handlers as onBoardPermissionChanged; the board
        // open/closed flag is forwarded as is.
        boardController = this.controllerFactory.createBoardController(new BoardController.BoardCallback() {

            @Override
            public void onBoardRoleChanged(@NonNull BoardPermission permission) {
                boardContextImpl.invokeEventHandler(it -> {
                    it.onBoardPermissionChanged(permission);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onBoardStateChanged(boolean isOpen) {
                boardContextImpl.invokeEventHandler(it -> {
                    it.onBoardStateChanged(isOpen);
                    return Unit.INSTANCE;
                });
            }
        });

        // Screen sharing raises a single event, the open/closed flag, which is forwarded unchanged
        // to screenContextImpl's handlers.
        screenController = this.controllerFactory.createScreenController(new ScreenController.ScreenCallback() {
            @Override
            public void onScreenStateChanged(boolean isOpen) {
                screenContextImpl.invokeEventHandler(it -> {
                    it.onScreenStateChanged(isOpen);
                    return Unit.INSTANCE;
                });
            }
        });

        // The render controller is created after usersController, so onCreateUserOptions, which
        // reads that field, finds it assigned even if the render controller calls it while it is
        // being constructed.
        renderController = this.controllerFactory.createRenderController(new RenderController.RenderCallback() {

            // Unlike the other callbacks this one returns a value, so it goes straight to the
            // users controller instead of through the render context's handlers.
            @Override
            public List<UserOperation> onCreateUserOptions(@NonNull RenderInfo renderInfo) {
                return usersController.createUserOptions(renderInfo);
            }

            @Override
            public void onRenderInfoAdd(@NonNull List<RenderInfo> renders) {
                renderContextImpl.invokeEventHandler(it -> {
                    it.onRenderInfoAdd(renders);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onRenderInfoRemoved(@NonNull List<RenderInfo> renders) {
                renderContextImpl.invokeEventHandler(it -> {
                    it.onRenderInfoRemoved(renders);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onRenderInfoUpdate(@NonNull List<RenderInfo> renders) {
                renderContextImpl.invokeEventHandler(it -> {
                    it.onRenderInfoUpdate(renders);
                    return Unit.INSTANCE;
                });
            }

        });

        // Chat and notification updates are forwarded as whole lists to messagesContextImpl's
        // handlers, not as single messages.
        messagesController = this.controllerFactory.createMessageController(new MessagesController.MessagesCallback() {
            @Override
            public void onChatMessagesUpdated(@NonNull List<ChatMessage> messages) {
                messagesContextImpl.invokeEventHandler(it -> {
                    it.onChatMessagesUpdated(messages);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onNotifyMessagesUpdated(@NonNull List<NotifyMessage> messages) {
                messagesContextImpl.invokeEventHandler(it -> {
                    it.onNotifyMessagesUpdated(messages);
                    return Unit.INSTANCE;
                });
            }

        });

        // Registration with the base class comes last, so the contexts are handed over only once
        // all seven controllers they delegate to have been created.
        super.setRoomContext(roomContextImpl);
        super.setMediaContext(mediaContextImpl);
        super.setMessagesContext(messagesContextImpl);
        super.setUsersContext(usersContextImpl);
        super.setScreenContext(screenContextImpl);
        super.setBoardContext(boardContextImpl);
        super.setRenderContext(renderContextImpl);
        super.setPlatformContext(platformContextImpl);
    }

    /**
     * Runs release() when the garbage collector finalizes the pool, which also covers a pool
     * dropped without leaving the room. If release() already ran, the exit listener is not called
     * again because its reference was cleared on the first pass.
     */
    @Override
    public final void finalize() {
        Logger.d("ContextPoolImpl", "finalize --- start");
        release();
        Logger.d("ContextPoolImpl", "finalize --- end");
    }

    /**
     * Order matters: the RoomCache is read from the room, users, media and messages controllers,
     * so it has to be built before those controllers are released further down.
     */
    @Override
    public void release() {
        // Start time for the duration logged at the end, which covers the base release, the exit
        // callback and every controller release.
        long startTime = System.currentTimeMillis();
        super.release();

        // A null reference and a reference whose listener was already collected both skip the
        // callback, so no RoomCache is built when nobody listens.
        if (onExitListenerWeakRef != null) {
            OnExitListener listener = onExitListenerWeakRef.get();
            if (listener != null) {
                RoomInfo roomInfo = roomController.getRoomInfo();

                UserDetailInfo detailInfo = usersController.getLocalUserInfo();
                // Only the id, name and role are copied from the local user's detail into the
                // cached UserInfo.
                UserInfo userInfo = new UserInfo(detailInfo.getUserId(), detailInfo.getUserName(), detailInfo.getUserRole());

                CameraDirection cameraDirection = mediaController.getLocalCameraDirection();
                int userInOutNotifyLimit = messagesController.getUserInOutNotifyLimit();
                // The cache bundles room info, that user, the current camera direction and the
                // user in/out notification limit; for example a limit set earlier through
                // setUserInOutNotifyLimit is read back here.
                listener.onExit(new RoomCache(roomInfo, userInfo, cameraDirection, userInOutNotifyLimit));
            }
        }
        // Cleared whether or not a listener was found, so a repeated release() never calls onExit.
        onExitListenerWeakRef = null;

        // Releasable.Companion.release is applied to each controller only after the exit callback,
        // which is why the snapshot above can still query them.
        Releasable.Companion.release(roomController);
        Releasable.Companion.release(mediaController);
        Releasable.Companion.release(boardController);
        Releasable.Companion.release(renderController);
        Releasable.Companion.release(usersController);
        Releasable.Companion.release(messagesController);
        Releasable.Companion.release(screenController);
        long cost = System.currentTimeMillis() - startTime;
        Logger.d("ContextPoolImpl", "release time = " + (cost) + " ms");
    }

    /**
     * Acts on a notification the user chose to handle. Only host-vacancy notices and camera or mic
     * approval notices lead to a controller call; every other type falls to default, where neither
     * success nor failure is invoked and the message stays active.
     */
    private void handleNotifyMessage(@NonNull NotifyMessage message,
                                     @Nullable Function0<Unit> success,
                                     @Nullable Function1<? super Throwable, Unit> failure) {
        UserInfo sender = message.getSender();
        // The sender may be null; then userId is null, which only matters for the approval branch
        // below.
        final String userId = sender != null ? sender.getUserId() : null;
        // marks the notification inactive, then reports success
        Function0<Unit> updateNotifyMsgAction = () -> {
            // This wrapper is given to the controller as its success callback, so the notification
            // is marked inactive only after that call succeeds; on failure the message stays
            // active and only failure runs.
            messagesController.updateNotifyInActive(message.getMessageId());
            if (success != null) {
                success.invoke();
            }
            return Unit.INSTANCE;
        };
        switch (message.getType()) {
            // When the notice says there is no host, handling it calls applyToBeHost for the local
            // user; no user id is needed.
            case ADMIN_CHANGE_NO_HOST:
                usersController.applyToBeHost(updateNotifyMsgAction, failure);
                break;
            case USER_APPROVE_APPLY_CAM:// accept the camera and microphone application
            case USER_APPROVE_APPLY_MIC:
                // Both approval types share this branch by fall-through; for example
                // USER_APPROVE_APPLY_MIC gives DeviceType.Mic and USER_APPROVE_APPLY_CAM gives
                // DeviceType.Camera.
                DeviceType deviceType = message.getType() == NotifyMessageType.USER_APPROVE_APPLY_CAM
                        ? DeviceType.Camera : DeviceType.Mic;
                // acceptOpenDeviceApprove needs the id of the user who sent the approval, which
                // comes from the message's sender.
                if (userId != null) {
                    mediaController.acceptOpenDeviceApprove(deviceType, userId, updateNotifyMsgAction, failure);
                } else {
                    if (failure != null) {
                        // Error code 21 reports a missing sender; no controller call is made and
                        // the message stays active.
                        failure.invoke(new PreCheckException(21, "The message does not contain the sender user id"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps each UserOperation to one controller call and passes success and failure through
     * unchanged. userId is used only by KickOut, CloseMic, CloseCamera and SetAsHost; BeHost,
     * AbandonHost, CloseAllMic and CloseAllCamera ignore it. The switch has no default, so an
     * operation not listed here calls nothing and neither callback runs.
     */
    private void handleUserOperation(@NonNull UserOperation operation,
                                     @NonNull String userId,
                                     @Nullable Function0<Unit> success,
                                     @Nullable Function1<? super Throwable, Unit> failure) {
        switch (operation) {
            case KickOut:
                usersController.kickOut(userId, success, failure);
                break;
            case CloseMic:
                mediaController.closeRemoteDevice(userId, DeviceType.Mic, success, failure);
                break;
            case CloseCamera:
                mediaController.closeRemoteDevice(userId, DeviceType.Camera, success, failure);
                break;
            case SetAsHost:
                usersController.setAsHost(userId, success, failure);
                break;
            case BeHost:
                usersController.applyToBeHost(success, failure);
                break;
            case AbandonHost:
                usersController.giveUpHost(success, failure);
                break;
            case CloseAllMic:
                mediaController.closeAllDevice(DeviceType.Mic, success, failure);
                break;
            case CloseAllCamera:
                mediaController.closeAllDevice(DeviceType.Camera, success, failure);
                break;
        }
    }

    /**
     * Room queries and actions; hasCameraAccess and hasMicAccess both read
     * roomController.getUserPermission, differing only in the DeviceType passed.
     */
    public final class RoomContextImpl extends BaseContextImpl<RoomContext.RoomEventHandler>
            implements RoomContext {
        @Override
        public boolean canCloseRoomOrNot() {
            return roomController.canCloseRoomOrNot();
        }

        @NonNull
        @Override
        public RoomInfo getRoomInfo() {
            return roomController.getRoomInfo();
        }

        @NonNull
        @Override
        public RoomJoinState getRoomJoinState() {
            return roomController.getRoomJoinState();
        }

        @Override
        public boolean hasCameraAccess() {
            return roomController.getUserPermission(DeviceType.Camera);
        }

        @Override
        public boolean hasMicAccess() {
            return roomController.getUserPermission(DeviceType.Mic);
        }

        @Override
        public void closeRoom(@Nullable Function0<Unit> success, @Nullable Function1<? super Throwable, Unit> failure) {
            // Board and screen sharing are closed first with null callbacks, so their outcome is
            // neither awaited nor reported; closeRoom is issued right after without waiting for
            // them.
            boardController.closeBoardShare(null, null);
            screenController.closeScreenShare(null, null);
            // success is wrapped so a null success is tolerated; failure is passed through as
            // given.
            roomController.closeRoom(() -> {
                if (success != null) {
                    success.invoke();
                }
                return Unit.INSTANCE;
            }, failure);
        }

        /**
         * Same order as closeRoom: shares are closed, then the leave is issued with no callbacks,
         * and release() runs straight after the call is made, not after the leave completes.
         */
        @Override
        public void leaveRoom() {
            boardController.closeBoardShare(null, null);
            screenController.closeScreenShare(null, null);
            roomController.leaveRoom(null, null);
            release();
        }

        @Override
        public void changeUserPermission(@NonNull DeviceType device, boolean allowOrNot,
                                         @Nullable Function0<Unit> success, @Nullable Function1<? super Throwable, Unit> failure) {
            roomController.changeUserPermission(device, allowOrNot, success, failure);
        }
    }

    /**
     * Media operations map one to one onto mediaController; methods typed Throwable hand back
     * exactly what the controller returns.
     */
    public final class MediaContextImpl extends BaseContextImpl<MediaContext.MediaEventHandler>
            implements MediaContext {

        @Override
        public void openLocalDevice(@NonNull DeviceType device,
                                    @Nullable Function1<? super DevicePermission, Unit> success,
                                    @Nullable Function1<? super Throwable, Unit> failure) {
            mediaController.openLocalDevice(device, success, failure);
        }

        @Override
        public void closeLocalDevice(@NonNull DeviceType device,
                                     @Nullable Function0<Unit> success,
                                     @Nullable Function1<? super Throwable, Unit> failure) {
            mediaController.closeLocalDevice(device, success, failure);
        }

        @Override
        public Throwable switchLocalCamera() {
            return mediaController.switchLocalCamera();
        }

        @Override
        public Throwable switchLocalMic() {
            return mediaController.switchLocalMic();
        }

        @NonNull
        @Override
        public DevicePermission checkDevicePermission(@NonNull DeviceType device) {
            return mediaController.checkDevicePermission(device);
        }

        @NonNull
        @Override
        public AudioRoute getLocalAudioRoute() {
            return mediaController.getLocalAudioRoute();
        }

        @NonNull
        @Override
        public LocalDeviceState getLocalDeviceState(@NonNull DeviceType device) {
            return mediaController.getLocalDeviceState(device);
        }

        @Override
        public int getApproveEffectiveSecond(@NonNull DeviceType device) {
            return mediaController.getApproveEffectiveSecond(device);
        }

        @Override
        public int getApproveLeftSecond(@NonNull DeviceType device) {
            return mediaController.getApproveLeftSecond(device);
        }

        @Override
        public Throwable subscriptAudio(@NonNull String streamId) {
            return mediaController.subscriptAudio(streamId);
        }

        @Override
        public Throwable unSubscriptAudio(@NonNull String streamId) {
            return mediaController.unSubscriptAudio(streamId);
        }

        @Override
        public Throwable subscriptVideo(@NonNull String userId, @NonNull String streamId,
                                        @NonNull VideoTarget target, @NonNull RenderMode renderMode,
                                        boolean mirror) {
            return mediaController.subscriptVideo(userId, streamId, target, renderMode, mirror);
        }

        @Override
        public Throwable unSubscriptVideo(@NonNull String streamId) {
            return mediaController.unSubscriptVideo(streamId);
        }

        /**
         * Both arguments are typed Object but must be an Android ViewGroup and a
         * ViewGroup.LayoutParams; any other type makes the casts throw ClassCastException. A new
         * target is built on each call.
         */
        @Override
        public VideoTarget createVideoTarget(@NonNull Object videoContainer, @NonNull Object renderLayoutParams) {
            return new VideoContainerVideoTarget((ViewGroup) videoContainer, (ViewGroup.LayoutParams) renderLayoutParams);
        }
    }

    /**
     * Message lists and sending go straight to messagesController; only dealNotifyMessageEvent
     * adds a lookup before handing over.
     */
    public final class MessagesContextImpl extends BaseContextImpl<MessagesContext.MessagesEventHandler>
            implements MessagesContext {
        @NonNull
        @Override
        public List<ChatMessage> getAllChatMessages() {
            return messagesController.getAllChatMsg();
        }

        @NonNull
        @Override
        public List<NotifyMessage> getAllNotifyMessage() {
            return messagesController.getAllNotifyMsg();
        }

        @Override
        public void reSendChatMessage(int messageId,
                                      @Nullable Function0<Unit> success,
                                      @Nullable Function1<? super Throwable, Unit> failure) {
            messagesController.reSendChatMessage(messageId, success, failure);
        }

        @Override
        public void sendChatMessage(@NonNull String content,
                                    @Nullable Function1<? super Integer, Unit> success,
                                    @Nullable Function1<? super Throwable, Unit> failure) {
            messagesController.sendChatMessage(content, success, failure);
        }

        @Override
        public void dealNotifyMessageEvent(int messageId,
                                           @Nullable Function0<Unit> success,
                                           @Nullable Function1<? super Throwable, Unit> failure) {
            // Looked up by id in the controller; an unknown id is reported with error code 20 and
            // the id in the text, and nothing else happens.
            final NotifyMessage message = messagesController.getNotifyMsgById(messageId);
            if (message == null) {
                if (failure != null) {
                    failure.invoke(new PreCheckException(20,
                            "The message of " + messageId + " id does not exist"));
                }
                return;
            }
            // handleNotifyMessage decides from the message type what handling means and when the
            // notification is marked inactive.
            handleNotifyMessage(message, success, failure);
        }

        @Override
        public void setUserInOutNotifyLimit(int limit) {
            messagesController.setUserInOutNotifyLimit(limit);
        }

        @Override
        public int getUserInOutNotifyLimit() {
            return messagesController.getUserInOutNotifyLimit();
        }
    }

    /**
     * User list, properties and operations, forwarded to usersController with small adjustments on
     * the way out.
     */
    public final class UsersContextImpl extends BaseContextImpl<UsersContext.UsersEventHandler>
            implements UsersContext {
        @NonNull
        @Override
        public List<UserDetailInfo> getUserInfoList() {
            // A null list from the controller becomes an immutable empty list so callers can rely
            // on the @NonNull result; a non-null list is returned as is.
            final List<UserDetailInfo> list = usersController.getUserInfoList();
            if (list == null) {
                return java.util.Collections.emptyList();
            } else {
                return list;
            }
        }

        /**
         * The argument order differs: this method takes (userId, operation) while
         * handleUserOperation takes (operation, userId).
         */
        @Override
        public void dealUserOperation(
                @NonNull String userId,
                @NonNull UserOperation operation,
                @Nullable Function0<Unit> success,
                @Nullable Function1<? super Throwable, Unit> failure) {
            handleUserOperation(operation, userId, success, failure);
        }

        @NonNull
        @Override
        public UserDetailInfo getLocalUserInfo() {
            return usersController.getLocalUserInfo();
        }

        @Nullable
        @Override
        public Map<String, Object> getUserProperties(@NonNull String userId) {
            // The controller returns an Object; any Map is returned through an unchecked cast, so
            // its keys are not checked to be Strings, and anything else, including null, yields
            // null.
            final Object res = usersController.getUserProperties(userId);
            if (res instanceof Map) {
                //noinspection unchecked
                return (Map) res;
            }
            return null;
        }

        @Override
        public void updateLocalUserProperties(@NonNull Map<String, String> properties,
                                              @Nullable Function0<Unit> success,
                                              @Nullable Function1<? super Throwable, Unit> failure) {
            usersController.updateLocalUserProperties(properties, success, failure);
        }

        @Override
        public void updateLocalUserName(@NonNull String userName,
                                        @Nullable Function0<Unit> success,
                                        @Nullable Function1<? super Throwable, Unit> failure) {
            usersController.updateLocalUserName(userName, success, failure);
        }
    }

    /**
     * Screen sharing: open and close take callbacks, while the two queries separate whether anyone
     * is sharing from whether the local user is.
     */
    public final class ScreenContextImpl extends BaseContextImpl<ScreenContext.ScreenEventHandler>
            implements ScreenContext {

        @Override
        public void openScreenSharing(@Nullable Function0<Unit> success, @Nullable Function1<? super Throwable, Unit> failure) {
            screenController.openScreenShare(success, failure);
        }

        @Override
        public void closeScreenSharing(@Nullable Function0<Unit> success, @Nullable Function1<? super Throwable, Unit> failure) {
            screenController.closeScreenShare(success, failure);
        }

        @Override
        public boolean isScreenSharing() {
            return screenController.isScreenSharing();
        }

        @Override
        public boolean isScreenSharingByMyself() {
            return screenController.isScreenSharingByMyself();
        }
    }

    /**
     * Board permission, content and sharing calls, each forwarded to boardController;
     * cleanBoardContent maps to the controller's cleanBoard.
     */
    public final class BoardContextImpl extends BaseContextImpl<BoardContext.BoardEventHandler>
            implements BoardContext {
        @NonNull
        @Override
        public BoardPermission getBoardPermission() {
            return boardController.getBoardPermission();
        }

        @Override
        public boolean isBoardSharing() {
            return boardController.isBoardSharing();
        }

        @Override
        public boolean isBoardSharingByMyself() {
            return boardController.isBoardSharingByMyself();
        }

        @NonNull
        @Override
        public Object getWhiteBoardView(boolean forceCreate) {
            return boardController.getWhiteBoardView(forceCreate);
        }

        @Override
        public Throwable cleanBoardContent() {
            return boardController.cleanBoard();
        }

        /**
         * The color array is handed over without a length or range check here; getStrokeColor
         * returns the array the controller gives back.
         */
        @Override
        public Throwable changeStrokeColor(@NonNull int[] color) {
            return boardController.changeStrokeColor(color);
        }

        @NonNull
        @Override
        public int[] getStrokeColor() {
            return boardController.getStrokeColor();
        }

        @Override
        public Throwable setAppliance(@NonNull BoardAppliance appliance) {
            return boardController.setAppliance(appliance);
        }

        @Override
        public Throwable setWritable(boolean writable) {
            return boardController.setWritable(writable);
        }

        @Override
        public void applyBoardInteract(@Nullable Function0<Unit> success,
                                       @Nullable Function1<? super Throwable, Unit> failure) {
            boardController.applyBoardInteract(success, failure);
        }

        @Override
        public void cancelBoardInteract(@Nullable Function0<Unit> success,
                                        @Nullable Function1<? super Throwable, Unit> failure) {
            boardController.cancelBoardInteract(success, failure);
        }

        @Override
        public void openBoardSharing(@Nullable Function0<Unit> success,
                                     @Nullable Function1<? super Throwable, Unit> failure) {
            boardController.openBoardShare(success, failure);
        }

        @Override
        public void closeBoardSharing(@Nullable Function0<Unit> success,
                                      @Nullable Function1<? super Throwable, Unit> failure) {
            boardController.closeBoardShare(success, failure);
        }
    }

    /**
     * Render list and per-render statistics switches; this class keeps no render state of its own.
     */
    public final class RenderContextImpl extends BaseContextImpl<RenderContext.RenderEventHandler>
            implements RenderContext {

        @Override
        public List<RenderInfo> getRenderInfoList() {
            return renderController.getRenderInfoList();
        }

        /**
         * The render id is passed through unchecked; its range is whatever the render
         * controller accepts.
         */
        @Override
        public void enableRenderStats(int renderId, boolean isEnable) {
            renderController.enableRenderStats(renderId, isEnable);
        }

        @Override
        public boolean isRenderStatsEnable(int renderId) {
            return renderController.isRenderStatsEnable(renderId);
        }

        /**
         * One controller call turns statistics off for all renders, instead of calling
         * enableRenderStats per render id.
         */
        @Override
        public void disableAllRenderStats() {
            renderController.disableAllRenderStats();
        }
    }

    /**
     * All version values are the build's constants; nothing here asks the libraries for them at
     * runtime.
     */
    public final class PlatformContextImpl extends BaseContextImpl<Void>
            implements PlatformContext {
        /**
         * The class uses Void as its handler type and no controller callback in the constructor
         * targets it, so it only answers queries and starts log uploads.
         */
        @Override
        public int getCoreVersionCode() {
            return BuildConfig.VERSION_CODE;
        }

        @NonNull
        @Override
        public String getCoreVersionName() {
            return BuildConfig.VERSION_NAME;
        }

        @NonNull
        @Override
        public String getRTMVersionName() {
            return BuildConfig.RTM_VERSION;
        }

        @NonNull
        @Override
        public String getRTCVersionName() {
            return BuildConfig.RTC_VERSION;
        }

        @NonNull
        @Override
        public String getWhiteBoardVersionName() {
            return BuildConfig.WHITEBOARD_VERSION;
        }

        @Override
        public void uploadLog(@NonNull Function1<? super String, Unit> success,
                              @NonNull Function1<? super Throwable, Unit> failure) {
            roomController.uploadLog(success, failure);
        }
    }
}
