/*
 * Tracks whether a whiteboard is shared in the joined room and what the local user may do with it,
 * and forwards board actions to the HTTP and board providers. The constructor registers stream and
 * user observers on the RTE provider, then scans existing streams; the first stream of type 3
 * becomes the board stream, which notifies the callback, computes the permission and joins the
 * board. Request methods pre-check state and pass PreCheckException code 12 (not joined) or 16 (no
 * sharing) to the failure callback, while drawing methods return that error, or code 19 for
 * Audience, instead of acting. release unregisters both observers and leaves the board.
 */
package io.agora.meeting.core.controller;

import io.agora.meeting.context.Releasable;
import io.agora.meeting.context.bean.BoardAppliance;
import io.agora.meeting.context.bean.BoardPermission;
import io.agora.meeting.context.bean.ConnectState;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.core.bean.RoomProperties;
import io.agora.meeting.core.exception.PreCheckException;
import io.agora.meeting.core.http.BaseCallback;
import io.agora.meeting.core.provider.BoardProvider;
import io.agora.meeting.core.provider.HttpProvider;
import io.agora.meeting.core.provider.RteProvider;
import io.agora.rte.AgoraRteRemoteVideoReason;
import io.agora.rte.AgoraRteRemoteVideoState;
import io.agora.rte.AgoraRteStreamInfo;
import io.agora.rte.AgoraRteUserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class BoardController implements Releasable {
    public final MeetingConfig config;
    public final HttpProvider httpProvider;
    public final RteProvider rteProvider;
    public final BoardProvider boardProvider;
    public final BoardCallback callback;

    /**
     * Set true when a board stream is found or the board owner joins, false when the owner leaves;
     * isBoardSharing needs it in addition to the room property flag.
     */
    public volatile boolean boardUserExist;
    /**
     * Id of the first type-3 stream seen; while it is non-null, later type-3 streams are ignored
     * by onStreamAdd and initStreams. Cleared on stream removal and on release.
     */
    public volatile String boardStreamId;
    /**
     * Null before the first role update and after removal or release; the drawing methods reject
     * only Audience, so a null value passes their check.
     */
    public BoardPermission boardPermission;

    /**
     * Observers are registered before the scan of current streams, so a later onStreamInitialized
     * goes through the same initStreams, which returns early once boardStreamId is set.
     */
    public BoardController(MeetingConfig config,
                           HttpProvider httpProvider,
                           RteProvider rteProvider,
                           BoardProvider boardProvider,
                           BoardCallback callback) {
        this.config = config;
        this.httpProvider = httpProvider;
        this.rteProvider = rteProvider;
        this.boardProvider = boardProvider;
        this.callback = callback;
        this.rteProvider.getStreamChangeObservable().registerObserver(streamChangeObserver);
        this.rteProvider.getUserChangeObservable().registerObserver(userChangeObserver);
        initStreams(this.rteProvider.getAllStreams());
    }

    /**
     * Checks run in order: join state, then the room's sharing flag (not boardUserExist). The
     * request is asynchronous; either callback may be null and is then skipped.
     */
    public final void applyBoardInteract(Function0<Unit> successCallback,
                                         Function1<? super Throwable, Unit> failureCallback) {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS"));
            }
            return;
        }
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        if (roomProperties == null || !roomProperties.isBoardSharing()) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(16, "No whiteboard sharing currently"));
            }
            return;
        }
        // The response body is ignored on success; on failure the Throwable from BaseCallback is
        // passed on unchanged.
        httpProvider.getUserService().applyBoardInteract(config.getAppId(), rteProvider.getRoomId(), rteProvider.getLocalUserId())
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

    /**
     * Checks only the join state, since this call starts sharing and the sharing flag may still be
     * off.
     */
    public final void openBoardShare(Function0<Unit> successCallback,
                                     Function1<? super Throwable, Unit> failureCallback) {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS"));
            }
            return;
        }
        httpProvider.getUserService().startBoard(config.getAppId(), rteProvider.getRoomId(), rteProvider.getLocalUserId())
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

    /**
     * Same checks as applyBoardInteract: join state first, then the room's sharing flag.
     */
    public final void closeBoardShare(Function0<Unit> successCallback,
                                      Function1<? super Throwable, Unit> failureCallback) {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS"));
            }
            return;
        }
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        if (roomProperties == null || !roomProperties.isBoardSharing()) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(16, "No whiteboard sharing currently"));
            }
            return;
        }
        httpProvider.getUserService().stopBoard(config.getAppId(), rteProvider.getRoomId(), rteProvider.getLocalUserId())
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

    /**
     * Same pre-checks and callback handling as applyBoardInteract, against the cancel endpoint.
     */
    public final void cancelBoardInteract(Function0<Unit> successCallback,
                                          Function1<? super Throwable, Unit> failureCallback) {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS"));
            }
            return;
        }
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        if (roomProperties == null || !roomProperties.isBoardSharing()) {
            if (failureCallback != null) {
                failureCallback.invoke(new PreCheckException(16, "No whiteboard sharing currently"));
            }
            return;
        }
        httpProvider.getUserService().cancelBoardInteract(config.getAppId(), rteProvider.getRoomId(), rteProvider.getLocalUserId())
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

    /**
     * Returns whatever view object the board provider gives, passing forceCreate through.
     */
    public final Object getWhiteBoardView(boolean forceCreate) {
        return boardProvider.getBoardView(forceCreate);
    }

    public final BoardPermission getBoardPermission() {
        return boardPermission;
    }

    /**
     * Both conditions are needed: if the room still reports sharing but the owner has left,
     * boardUserExist is false and this returns false.
     */
    public final boolean isBoardSharing() {
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        return roomProperties != null && roomProperties.isBoardSharing() && boardUserExist;
    }

    /**
     * Compares the room's board owner id with the local user id; only reached after
     * isBoardSharing, so room properties were non-null a moment earlier.
     */
    public final boolean isBoardSharingByMyself() {
        if (isBoardSharing()) {
            RoomProperties roomProperties = rteProvider.getRoomProperties();
            return Intrinsics.areEqual(roomProperties != null ? roomProperties.getBoardOwnerId() : null, rteProvider.getLocalUserId());
        }
        return false;
    }

    /**
     * Synchronous variant: returns the first failed check as a PreCheckException, or null after
     * the provider has applied the change. Admin and Interactor both pass.
     */
    public final Throwable setWritable(boolean enable) {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS");
        }
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        if (roomProperties == null || !roomProperties.isBoardSharing()) {
            return new PreCheckException(16, "No whiteboard sharing currently");
        }
        if (boardPermission == BoardPermission.Audience) {
            return new PreCheckException(19, "No permission to operate whiteboard");
        }
        boardProvider.setWritable(enable);
        return null;
    }

    /**
     * Same three checks as setWritable, then forwards the appliance to the board provider.
     */
    public final Throwable setAppliance(BoardAppliance appliance) {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS");
        }
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        if (roomProperties == null || !roomProperties.isBoardSharing()) {
            return new PreCheckException(16, "No whiteboard sharing currently");
        }
        if (boardPermission == BoardPermission.Audience) {
            return new PreCheckException(19, "No permission to operate whiteboard");
        }
        boardProvider.setAppliance(appliance);
        return null;
    }

    /**
     * Same checks as setWritable; the rgb array is forwarded as is.
     */
    public final Throwable changeStrokeColor(int[] rgb) {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS");
        }
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        if (roomProperties == null || !roomProperties.isBoardSharing()) {
            return new PreCheckException(16, "No whiteboard sharing currently");
        }
        if (boardPermission == BoardPermission.Audience) {
            return new PreCheckException(19, "No permission to operate whiteboard");
        }
        boardProvider.setStrokeColor(rgb);
        return null;
    }

    /**
     * No pre-checks; reads straight from the board provider.
     */
    public final int[] getStrokeColor() {
        return boardProvider.getBoardStrokeColor();
    }


    /**
     * Same checks as setWritable, then clears the board through the provider.
     */
    public final Throwable cleanBoard() {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return new PreCheckException(12, "current room join state is " + rteProvider.getRoomJoinState() + " but not JOIN_SUCCESS");
        }
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        if (roomProperties == null || !roomProperties.isBoardSharing()) {
            return new PreCheckException(16, "No whiteboard sharing currently");
        }
        if (boardPermission == BoardPermission.Audience) {
            return new PreCheckException(19, "No permission to operate whiteboard");
        }
        boardProvider.cleanBoard();
        return null;
    }

    /**
     * Unregisters first so no observer callback can set state again after the fields are cleared.
     */
    @Override
    public void release() {
        this.rteProvider.getStreamChangeObservable().unRegisterObserver(streamChangeObserver);
        this.rteProvider.getUserChangeObservable().unRegisterObserver(userChangeObserver);
        this.boardProvider.leaveBoard();
        this.boardStreamId = null;
        this.boardPermission = null;
    }

    /**
     * Only join and leave are handled, and only for the user whose id equals the board owner id in
     * the room properties.
     */
    public final RteProvider.UserChangeObserver userChangeObserver = new RteProvider.UserChangeObserver() {
        @Override
        public void onLocalConnectStateChanged(ConnectState state) {

        }

        @Override
        public void onUserInfoUpdated(AgoraRteUserInfo userInfo) {

        }

        @Override
        public void onUserJoined(AgoraRteUserInfo userInfo) {
            RoomProperties roomProperties = BoardController.this.rteProvider.getRoomProperties();
            // Intrinsics.areEqual is null-safe, so a null owner id and a null user id count as a
            // match.
            if (Intrinsics.areEqual(roomProperties == null ? null : roomProperties.getBoardOwnerId(),
                    userInfo == null ? null : userInfo.getUserId())) {
                boardUserExist = true;
                callback.onBoardStateChanged(true);
            }
        }

        @Override
        public void onUserLeft(AgoraRteUserInfo userInfo) {
            RoomProperties roomProperties = BoardController.this.rteProvider.getRoomProperties();
            if (Intrinsics.areEqual(roomProperties == null ? null : roomProperties.getBoardOwnerId(),
                    userInfo == null ? null : userInfo.getUserId())) {
                boardUserExist = false;
                callback.onBoardStateChanged(false);
            }
        }

        @Override
        public void onUserPropertiesUpdated(AgoraRteUserInfo userInfo, Map<String, Object> userProperties, Map<String, Object> changedUserProperties, Map<String, Object> deletedUserProperties) {

        }

        @Override
        public void onUsersInitialized(List<? extends AgoraRteUserInfo> users) {

        }
    };

    /**
     * Reacts to board-stream updates, additions and removals; the video-state and volume callbacks
     * are left empty.
     */
    public final RteProvider.StreamChangeObserver streamChangeObserver = new RteProvider.StreamChangeObserver() {
        @Override
        public void onRemoteVideoStateChanged(AgoraRteStreamInfo streamInfo, AgoraRteRemoteVideoState state, AgoraRteRemoteVideoReason reason, int elapsed) { }

        @Override
        public void onAudioVolumeIndication(int totalVolume, boolean isLocalSpeaking) { }

        @Override
        public void onStreamUpdate(AgoraRteStreamInfo streamInfo, AgoraRteUserInfo userInfo) {
            // A change on the board stream may change the local user's role, for example after
            // interact rights are granted, so the permission is recomputed.
            if (streamInfo != null && Intrinsics.areEqual(streamInfo.getStreamId(), boardStreamId)) {
                updateBoardRole();
            }
        }

        @Override
        public void onStreamAdd(AgoraRteStreamInfo streamInfo, int streamType) {
            if (streamInfo == null) {
                return;
            }
            //if exits board will only show one
            if (boardStreamId != null) {
                return;
            }
            // Stream type 3 is the type this controller treats as the board stream.
            if (streamType == 3) {
                boardUserExist = true;
                boardStreamId = streamInfo.getStreamId();
                callback.onBoardStateChanged(true);
                // The role is computed before joinBoard so the writable flag passed in reflects
                // the new permission; for Admin that is true.
                updateBoardRole();
                RoomProperties roomProperties = rteProvider.getRoomProperties();
                // Without board info the stream is still recorded but no join happens, and since
                // boardStreamId is now set, later additions will not retry.
                if (roomProperties == null || roomProperties.board == null || roomProperties.board.info == null) {
                    return;
                }
                RoomProperties.WhiteBoardInfo boardPayloadInfo = roomProperties.board.info;
                // Joins writable unless the permission is Audience; a null permission counts as
                // writable here.
                boardProvider.joinBoard(boardPayloadInfo.appIdentifier, boardPayloadInfo.boardId, boardPayloadInfo.boardToken, getBoardPermission() != BoardPermission.Audience);
            }
        }

        @Override
        public void onStreamRemove(String userId, String streamId, int streamType) {
            // With no board recorded, removals are ignored.
            if (boardStreamId == null) {
                return;
            }
            if (streamType == 3) {
                callback.onBoardStateChanged(false);
                boardProvider.leaveBoard();
                boardStreamId = null;
                // Clearing the permission makes the next updateBoardRole always report a role
                // change, because null differs from every new value.
                boardPermission = null;
            }
        }

        @Override
        public void onStreamInitialized(List<AgoraRteStreamInfo> streams) {
            initStreams(streams);
        }
    };

    /**
     * Takes only the first stream that rteProvider classifies as type 3 and returns after it; an
     * empty list or one with no such stream changes nothing.
     */
    private void initStreams(List<AgoraRteStreamInfo> streams) {
        if (boardStreamId != null) {
            return;
        }
        for (AgoraRteStreamInfo streamInfo : streams) {
            if (rteProvider.getStreamType(streamInfo) != 3) {
                continue;
            }
            boardUserExist = true;
            boardStreamId = streamInfo.getStreamId();
            callback.onBoardStateChanged(true);
            updateBoardRole();
            RoomProperties roomProperties = rteProvider.getRoomProperties();
            if (roomProperties == null || roomProperties.board == null || roomProperties.board.info == null) {
                return;
            }
            RoomProperties.WhiteBoardInfo boardPayloadInfo = roomProperties.board.info;
            boardProvider.joinBoard(boardPayloadInfo.appIdentifier, boardPayloadInfo.boardId, boardPayloadInfo.boardToken, getBoardPermission() != BoardPermission.Audience);
            return;
        }
    }

    /**
     * Derives the role in priority order: Admin if the local user owns the board, Interactor if
     * canBoardInteractByMe, otherwise Audience. Example: an owner id of a different user and
     * canBoardInteractByMe true gives Interactor.
     */
    private void updateBoardRole() {
        RoomProperties roomProperties = rteProvider.getRoomProperties();
        String boardAdminId = roomProperties == null ? null : roomProperties.getBoardOwnerId();
        BoardPermission newPermission;
        if (Intrinsics.areEqual(rteProvider.getLocalUserId(), boardAdminId)) {
            newPermission = BoardPermission.Admin;
        } else if (rteProvider.canBoardInteractByMe()) {
            newPermission = BoardPermission.Interactor;
        } else {
            newPermission = BoardPermission.Audience;
        }
        // Writable state and the callback are updated only when the role actually changes, so
        // repeated stream updates with the same role cause no calls.
        if (this.boardPermission != newPermission) {
            this.boardPermission = newPermission;
            this.boardProvider.setWritable(newPermission != BoardPermission.Audience);
            callback.onBoardRoleChanged(newPermission);
        }
    }

    /**
     * Implemented by the owner of this controller to hear about board presence and role changes;
     * calls arrive from the observer callbacks and the constructor.
     */
    public interface BoardCallback {
        void onBoardStateChanged(boolean isBoardExist);

        void onBoardRoleChanged(BoardPermission newPermission);
    }
}
