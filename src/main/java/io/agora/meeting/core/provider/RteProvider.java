/*
 * Joining takes two steps. joinRoom records the room and starts engine creation with a
 * JoinRoomCallback. joinScene then needs mRteEngine assigned; it creates the scene, attaches both
 * listeners and joins. After that, parseSceneUsers, listenUserChange and parseRoomProperties read
 * the joined scene. The scene field is the shared state: joinScene and leaveRoom change it under
 * the object's lock, while readers copy it once into a local and treat null as no room.
 */
package io.agora.meeting.core.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.agora.meeting.context.Releasable;
import io.agora.meeting.context.bean.ConnectState;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.context.utils.SafeObservable;
import io.agora.meeting.core.bean.PeerMessage;
import io.agora.meeting.core.bean.RoomProperties;
import io.agora.meeting.core.bean.UserProperties;
import io.agora.rte.AgoraRteCallback;
import io.agora.rte.AgoraRteCameraVideoTrack;
import io.agora.rte.AgoraRteChatMsg;
import io.agora.rte.AgoraRteEngine;
import io.agora.rte.AgoraRteEngineConfig;
import io.agora.rte.AgoraRteEngineEventListener;
import io.agora.rte.AgoraRteLocalAudioStats;
import io.agora.rte.AgoraRteLocalUser;
import io.agora.rte.AgoraRteLocalVideoStats;
import io.agora.rte.AgoraRteMediaStreamType;
import io.agora.rte.AgoraRteMessage;
import io.agora.rte.AgoraRteMicAudioTrack;
import io.agora.rte.AgoraRteRemoteAudioStats;
import io.agora.rte.AgoraRteRemoteVideoReason;
import io.agora.rte.AgoraRteRemoteVideoState;
import io.agora.rte.AgoraRteRemoteVideoStats;
import io.agora.rte.AgoraRteRenderConfig;
import io.agora.rte.AgoraRteScene;
import io.agora.rte.AgoraRteSceneConfig;
import io.agora.rte.AgoraRteSceneConnectionChangeReason;
import io.agora.rte.AgoraRteSceneConnectionState;
import io.agora.rte.AgoraRteSceneEventListener;
import io.agora.rte.AgoraRteSceneJoinOptions;
import io.agora.rte.AgoraRteStreamEvent;
import io.agora.rte.AgoraRteStreamInfo;
import io.agora.rte.AgoraRteSubscribeOptions;
import io.agora.rte.AgoraRteUserEvent;
import io.agora.rte.AgoraRteUserInfo;
import io.agora.rte.AgoraRteVideoSourceType;
import io.agora.rte.AgoraRteAudioSourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The core's view of the scene layer: joins the meeting's scene, keeps its join state and room
 * properties, and hands the scene's events to the controllers' observers on the main thread.
 * Every user has one main stream (type 0), a placeholder while the user publishes nothing;
 * screen shares are type 2 and whiteboards type 3.
 */
public final class RteProvider implements Releasable {
    private final Context context;
    private final String appId;
    private final String userId;
    private final String serviceBaseUrl;
    private final ScreenProvider screenProvider;
    /**
     * Bound to the main Looper, so every runInMainThread post runs on the main thread, in the
     * order it was posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Gson is reused for room properties, causes and peer messages.
     */
    private final Gson gson = new Gson();

    /**
     * One observable per observer interface; release unregisters all five.
     */
    private final SafeObservable<RoomChangeObserver> roomChangeObservable = new SafeObservable<>();
    private final SafeObservable<UserChangeObserver> userChangeObservable = new SafeObservable<>();
    private final SafeObservable<StreamChangeObserver> streamChangeObservable = new SafeObservable<>();
    private final SafeObservable<MessageChangeObserver> messageChangeObservable = new SafeObservable<>();
    private final SafeObservable<StatsChangeObserver> statsChangeObservable = new SafeObservable<>();

    /**
     * joinScene uses this without a null check, so it must be assigned before joinScene runs.
     * release destroys it and resets it to null, after which the track getters return null.
     */
    public AgoraRteEngine mRteEngine;
    /**
     * Null before joinScene and after leaveRoom; readers answer with an empty list, null or false
     * while it is null.
     */
    private AgoraRteScene scene;
    /**
     * Kept from joinRoom for startScreenCapture.
     */
    private String roomId;
    /**
     * Set by listenUserChange; until then, connection changes reach only the user observers.
     */
    private ReConnectHandler reConnectHandler;
    /**
     * Volatile so that a write from any thread is seen at once by readers such as
     * getRoomJoinState.
     */
    private volatile RoomJoinState roomJoinState = RoomJoinState.JOINING;
    /**
     * Null until the first parseRoomProperties on a joined scene, after which it is replaced by a
     * new object on each parse.
     */
    private volatile RoomProperties roomProperties;

    public RteProvider(Context context, String appId, String userId, String rtmToken, String serviceBaseUrl,
                       ScreenProvider screenProvider) {
        this.context = context;
        this.appId = appId;
        this.userId = userId;
        this.serviceBaseUrl = serviceBaseUrl;
        this.screenProvider = screenProvider;
    }

    // ---------------------------------------------------------------- join and leave

    /**
     * Starts the engine (backend login and messaging login), then joins the scene of roomId; the
     * outcome reaches the room observers through onJoinComplete.
     */
    public void joinRoom(String roomId, String userName, String streamId, UserRole userRole) {
        // Recorded before the engine starts so that changeScreenStream has it later.
        this.roomId = roomId;
        // Reset to JOINING, so a leave that comes during this join marks the join failed.
        roomJoinState = RoomJoinState.JOINING;
        AgoraRteEngine.create(context, new AgoraRteEngineConfig(appId, userId, serviceBaseUrl, serviceBaseUrl),
                new JoinRoomCallback(this, roomId, userName, streamId, userRole));
    }

    public void joinScene(String roomId, String userName, String streamId, UserRole userRole) {
        // From here on, peer messages go to engineEventListener.
        mRteEngine.setEngineEventListener(engineEventListener);
        AgoraRteScene scene = mRteEngine.createAgoraRteScene(new AgoraRteSceneConfig(roomId));
        // Assigned under the lock leaveRoom holds, so leaveRoom's read and clear never interleave
        // with this write.
        synchronized (this) {
            this.scene = scene;
        }
        // The listener is attached before join so that events raised during the join aren't
        // missed. The role travels as its enum name, for example host.
        scene.setSceneEventListener(sceneEventListener);
        scene.join(new AgoraRteSceneJoinOptions(userName, userRole.name(), streamId), new JoinSceneCallback(this));
    }

    /** Leaves the scene; a join still running stops at its next step. */
    public void leaveRoom() {
        AgoraRteScene left;
        // The scene is taken and cleared under the lock, and left outside it, so the lock isn't
        // held during leave().
        synchronized (this) {
            left = scene;
            scene = null;
            // For example, JOINING with no scene yet becomes JOIN_FAILED, and so does JOIN_SUCCESS
            // with a scene; JOIN_SUCCESS after the scene is already gone stays as it is.
            if (roomJoinState == RoomJoinState.JOINING || left != null) {
                roomJoinState = RoomJoinState.JOIN_FAILED;
            }
        }
        if (left != null) {
            left.leave();
        }
    }

    @Override
    public void release() {
        // Leaves before destroying the engine, so the scene is left while its engine still exists.
        leaveRoom();
        if (mRteEngine != null) {
            mRteEngine.destroy();
            mRteEngine = null;
        }
        // The observers are removed last; after release, this provider notifies no one.
        roomChangeObservable.unRegisterAll();
        userChangeObservable.unRegisterAll();
        streamChangeObservable.unRegisterAll();
        messageChangeObservable.unRegisterAll();
        statsChangeObservable.unRegisterAll();
    }

    /** Listens to the local user and to reconnections once the scene is joined. */
    public void listenUserChange() {
        AgoraRteLocalUser localUser = getLocalUser();
        // Without a local user, only the reconnection handler is set up.
        if (localUser != null) {
            localUser.setLocalUserListener(new LocalChangeListener(this));
        }
        // Each call creates a new handler, which discards the flag of any reconnection already in
        // progress.
        reConnectHandler = new ReConnectHandler(new UserChangeListener(this));
    }

    /** The join succeeds when the scene holds the local user. */
    public boolean parseSceneUsers() {
        // For example, a scene whose user list lacks the local user gives JOIN_FAILED and returns
        // false.
        if (getLocalUser() == null) {
            roomJoinState = RoomJoinState.JOIN_FAILED;
            return false;
        }
        roomJoinState = RoomJoinState.JOIN_SUCCESS;
        return true;
    }

    public void parseRoomProperties(String cause, AgoraRteUserInfo operator) {
        parseRoomProperties(cause, operator, true);
    }

    /**
     * Reads the room properties anew from the scene; with notify the observers get the old and
     * new properties, the cause is handled, and a closed meeting is reported once.
     */
    public void parseRoomProperties(String cause, AgoraRteUserInfo operator, boolean notify) {
        // With no scene, both the properties and the observers stay untouched.
        AgoraRteScene scene = this.scene;
        if (scene == null) {
            return;
        }
        RoomProperties oldProperties = roomProperties;
        // The scene's map goes through a Gson JSON tree into a new RoomProperties on every call.
        RoomProperties newProperties = gson.fromJson(gson.toJsonTree(scene.getSceneProperties()), RoomProperties.class);
        roomProperties = newProperties;
        // With notify false, the new properties are stored but no one hears of them. A close seen
        // this way is never reported afterwards, because the next parse finds the old state
        // already closed.
        if (!notify) {
            return;
        }
        roomChangeObservable.invokeObserver(it -> {
            // oldProperties is null on the first parse.
            it.onRoomPropertiesChanged(oldProperties, newProperties);
            // invokeObserver takes a Kotlin function, so the lambda returns Kotlin's Unit.
            return kotlin.Unit.INSTANCE;
        });
        // The local user stands as the target of a room-level cause.
        handleCause(cause, operator, getLocalUser());
        // Reported only on the change into closed: the old properties are null or not closed, and
        // the new ones are closed.
        if (newProperties.state == RoomProperties.STATE_CLOSED
                && (oldProperties == null || oldProperties.state != RoomProperties.STATE_CLOSED)) {
            roomChangeObservable.invokeObserver(RoomClosedAction.INSTANCE);
        }
    }

    /** A cause is the backend's {cmd, data}; its cmd reaches the message observers. */
    public void handleCause(String cause, AgoraRteUserInfo operator, AgoraRteUserInfo target) {
        // Any null argument means there is nothing to report.
        if (cause == null || operator == null || target == null) {
            return;
        }
        try {
            // For example, a cause whose cmd is an integer n becomes a CauseAction with action n
            // and the whole cause string. A cause that isn't JSON, or whose cmd isn't a number,
            // throws and is dropped below.
            JsonObject json = gson.fromJson(cause, JsonObject.class);
            if (json != null && json.has("cmd")) {
                new CauseAction(this, operator, target, json.get("cmd").getAsInt(), cause).invoke();
            }
        } catch (RuntimeException ignored) {
            // a cause that is not the backend's {cmd, data} tells the meeting nothing
        }
    }

    // ---------------------------------------------------------------- users and streams

    public void dealUserJoin(AgoraRteUserInfo userInfo) {
        // User observers hear first. A placeholder follows only when the scene has no stream under
        // the user's main id yet, so a user who joins while already publishing gets no
        // placeholder.
        userChangeObservable.invokeObserver(new UserJoinedAction(userInfo));
        if (getStreamInfoById(mainStreamId(userInfo)) == null) {
            new StreamAddTyped(this, createPlaceHolderStream(userInfo), 0).invoke();
        }
    }

    public void dealUserLeft(AgoraRteUserInfo userInfo) {
        // The user observers hear first, then StreamRemovedOnLeave goes to the stream observers.
        userChangeObservable.invokeObserver(new UserLeftAction(userInfo));
        streamChangeObservable.invokeObserver(new StreamRemovedOnLeave(userInfo));
    }

    /** A user's main stream replaces its placeholder: an update; shares are added. */
    public void dealStreamAdd(String userId, AgoraRteStreamInfo streamInfo, int streamType) {
        // Type 0 updates the placeholder already shown for the user, while types 2 and 3 arrive as
        // new streams.
        if (streamType == 0) {
            new StreamAddUpdate(this, streamInfo).invoke();
        } else {
            new StreamAddTyped(this, streamInfo, streamType).invoke();
        }
    }

    /** A removed main stream of a user still in the room turns back into its placeholder. */
    public void dealStreamRemove(String userId, String streamId, int streamType) {
        // For example, a user who unpublishes is still in the scene and gets a placeholder update.
        // A user who left is no longer found, so the main stream is removed outright.
        AgoraRteUserInfo owner = findUser(userId);
        if (streamType == 0 && owner != null) {
            new StreamAddUpdate(this, createPlaceHolderStream(owner)).invoke();
        } else {
            new StreamRemoveAction(this, userId, streamId, streamType).invoke();
        }
    }

    /** The local screen stream is announced once its capture has started, and gone once it stopped. */
    public void changeScreenStream(boolean open, AgoraRteStreamInfo streamInfo) {
        // One callback type carries open, the stream and its owner in both directions.
        ChangeScreenStreamCallback<Object> callback = new ChangeScreenStreamCallback<>(this, open, streamInfo.getStreamId(),
                streamInfo, streamInfo.getOwner().getUserId());
        if (open) {
            // Capture is tied to the app id, the room and the stream id.
            screenProvider.startScreenCapture(appId, roomId, streamInfo.getStreamId(), callback);
        } else {
            screenProvider.stopScreenCapture(callback);
        }
    }

    public AgoraRteStreamInfo createPlaceHolderStream(AgoraRteUserInfo userInfo) {
        // A new object on each call, under the user's main stream id and with camera and mic
        // source types, so judgeStreamType counts it as type 0.
        return new AgoraRteStreamInfo(userInfo, mainStreamId(userInfo), null, AgoraRteVideoSourceType.camera,
                AgoraRteAudioSourceType.mic, false, false, null);
    }

    private static String mainStreamId(AgoraRteUserInfo userInfo) {
        // For example, a user with no stream id and the user id u1 gets the main id u1.
        return userInfo.getStreamId() != null ? userInfo.getStreamId() : userInfo.getUserId();
    }

    /** 2 for a screen share, 3 for a whiteboard (a stream of no source beside the owner's main one), else 0. */
    public int judgeStreamType(AgoraRteStreamInfo streamInfo) {
        // Screen video gives type 2 whatever the audio source or the id.
        if (streamInfo.getVideoSourceType() == AgoraRteVideoSourceType.screen) {
            return 2;
        }
        // a snapshot's stream names itself as its owner's stream: the scene's user tells the main one
        AgoraRteUserInfo owner = findUser(streamInfo.getOwner().getUserId());
        // For example, a stream with neither a video nor an audio source, whose id differs from
        // the owner's main id, is type 3. The same empty stream under the main id, or any camera
        // stream, is type 0.
        if (streamInfo.getVideoSourceType() == AgoraRteVideoSourceType.none
                && streamInfo.getAudioSourceType() == AgoraRteAudioSourceType.none
                && !streamInfo.getStreamId().equals(mainStreamId(owner != null ? owner : streamInfo.getOwner()))) {
            return 3;
        }
        return 0;
    }

    public int getStreamType(AgoraRteStreamInfo streamInfo) {
        // Gives the same answer as judgeStreamType.
        return judgeStreamType(streamInfo);
    }

    public List<AgoraRteUserInfo> getAllUsers() {
        AgoraRteScene scene = this.scene;
        // Without a scene, a new empty list.
        return scene == null ? new ArrayList<>() : scene.getAllUsers();
    }

    /** The scene's streams, with a placeholder for each user who has no main stream. */
    public List<AgoraRteStreamInfo> getAllStreams() {
        AgoraRteScene scene = this.scene;
        if (scene == null) {
            return new ArrayList<>();
        }
        // Copied so that the placeholders added below don't go into the scene's own list.
        List<AgoraRteStreamInfo> streams = new ArrayList<>(scene.getAllStreams());
        for (AgoraRteUserInfo user : scene.getAllUsers()) {
            AgoraRteStreamInfo placeHolder = createPlaceHolderStream(user);
            // A placeholder is added only when no equal stream is listed already.
            if (!streams.contains(placeHolder)) {
                streams.add(placeHolder);
            }
        }
        return streams;
    }

    public AgoraRteStreamInfo getStreamInfoById(String streamId) {
        AgoraRteScene scene = this.scene;
        if (scene == null) {
            return null;
        }
        for (AgoraRteStreamInfo stream : scene.getAllStreams()) {
            // A null streamId matches nothing, so the result is then null.
            if (stream.getStreamId().equals(streamId)) {
                return stream;
            }
        }
        return null;
    }

    private AgoraRteUserInfo findUser(String userId) {
        // A linear search over the scene's users; the result is null for an unknown id or when
        // there is no scene.
        for (AgoraRteUserInfo user : getAllUsers()) {
            if (user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public Map<String, Object> getUserProperties(String userId) {
        AgoraRteScene scene = this.scene;
        // Without a scene, an empty map that can't be changed.
        return scene == null ? Collections.emptyMap() : scene.getUserProperties(userId);
    }

    public boolean userHasVideo(String userId) {
        AgoraRteStreamInfo stream = userMainStream(userId);
        // False when the user is unknown or the scene has no stream under the user's main id.
        return stream != null && stream.getHasVideo();
    }

    public boolean userHasAudio(String userId) {
        AgoraRteStreamInfo stream = userMainStream(userId);
        return stream != null && stream.getHasAudio();
    }

    private AgoraRteStreamInfo userMainStream(String userId) {
        AgoraRteUserInfo user = findUser(userId);
        return user == null ? null : getStreamInfoById(mainStreamId(user));
    }

    public List<AgoraRteUserInfo> getRoomHosts() {
        List<AgoraRteUserInfo> hosts = new ArrayList<>();
        for (AgoraRteUserInfo user : getAllUsers()) {
            // The role is matched as a string against the enum's name.
            if (UserRole.host.name().equals(user.getRole())) {
                hosts.add(user);
            }
        }
        return hosts;
    }

    public boolean roomHasHost() {
        // For example, a room whose only host has left gives false.
        return !getRoomHosts().isEmpty();
    }

    public boolean localIsHost() {
        AgoraRteLocalUser localUser = getLocalUser();
        return localUser != null && UserRole.host.name().equals(localUser.getRole());
    }

    public boolean canBoardInteractByMe() {
        RoomProperties properties = roomProperties;
        // Any missing level, such as no properties yet, no board or no interactor list, gives
        // false.
        return properties != null && properties.board != null && properties.board.interactors != null
                && properties.board.interactors.contains(userId);
    }

    // ---------------------------------------------------------------- media

    public void enableDualStreamMode(boolean enable) {
        // These forwarding methods do nothing without a local user, and updateLocalUserName then
        // never calls its callback.
        AgoraRteLocalUser localUser = getLocalUser();
        if (localUser != null) {
            localUser.enableDualStreamMode(enable);
        }
    }

    public AgoraRteMicAudioTrack getLocalAudioMediaTrack() {
        return mRteEngine == null ? null : mRteEngine.getAgoraRteMediaControl().getAudioMediaTrack();
    }

    public AgoraRteCameraVideoTrack getLocalVideoMediaTrack() {
        return mRteEngine == null ? null : mRteEngine.getAgoraRteMediaControl().getVideoMediaTrack();
    }

    public SurfaceView createSurfaceView(Context context) {
        AgoraRteLocalUser localUser = getLocalUser();
        // Without a local user, a plain view that isn't tied to any stream.
        return localUser != null ? localUser.createSurfaceRenderView(context) : new SurfaceView(context);
    }

    public TextureView createTextureView(Context context) {
        AgoraRteLocalUser localUser = getLocalUser();
        return localUser != null ? localUser.createTextureRenderView(context) : new TextureView(context);
    }

    public void subscribeRemoteStream(String streamId, AgoraRteMediaStreamType type) {
        AgoraRteLocalUser localUser = getLocalUser();
        if (localUser != null) {
            localUser.subscribeRemoteStream(streamId, type);
        }
    }

    public void unsubscribeRemoteStream(String streamId, AgoraRteMediaStreamType type) {
        AgoraRteLocalUser localUser = getLocalUser();
        if (localUser != null) {
            localUser.unsubscribeRemoteStream(streamId, type);
        }
    }

    /** The RTC stream type: 0 high, 1 low. */
    public void enableRemoteVideoHighStream(String streamId, boolean isHighStream) {
        AgoraRteLocalUser localUser = getLocalUser();
        if (localUser != null) {
            localUser.subscribeRemoteVideoStreamOptions(streamId, new AgoraRteSubscribeOptions(isHighStream ? 0 : 1));
        }
    }

    public void renderRemoteVideo(String streamId, View view, AgoraRteRenderConfig config) {
        AgoraRteLocalUser localUser = getLocalUser();
        if (localUser != null) {
            localUser.renderRemoteStream(streamId, view, config);
        }
    }

    public void stopRenderRemoteStream(String streamId) {
        AgoraRteLocalUser localUser = getLocalUser();
        if (localUser != null) {
            localUser.stopRenderRemoteStream(streamId);
        }
    }

    public void updateLocalUserName(String userName, AgoraRteCallback<Void> callback) {
        AgoraRteLocalUser localUser = getLocalUser();
        if (localUser != null) {
            localUser.updateUserName(userName, callback);
        }
    }

    // ---------------------------------------------------------------- state

    public void runInMainThread(Runnable run) {
        // Always queued, even when called on the main thread, so work runs in the order it was
        // posted.
        mainHandler.post(run);
    }

    public RoomJoinState getRoomJoinState() {
        return roomJoinState;
    }

    public void setRoomJoinState(RoomJoinState roomJoinState) {
        this.roomJoinState = roomJoinState;
    }

    public RoomProperties getRoomProperties() {
        return roomProperties;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getLocalUserId() {
        return userId;
    }

    public AgoraRteLocalUser getLocalUser() {
        AgoraRteScene scene = this.scene;
        return scene == null ? null : scene.getLocalUser();
    }

    public SafeObservable<RoomChangeObserver> getRoomChangeObservable() {
        return roomChangeObservable;
    }

    public SafeObservable<UserChangeObserver> getUserChangeObservable() {
        return userChangeObservable;
    }

    public SafeObservable<StreamChangeObserver> getStreamChangeObservable() {
        return streamChangeObservable;
    }

    public SafeObservable<MessageChangeObserver> getMessageChangeObservable() {
        return messageChangeObservable;
    }

    public SafeObservable<StatsChangeObserver> getStatsChangeObservable() {
        return statsChangeObservable;
    }

    // ---------------------------------------------------------------- scene events

    private static ConnectState toConnectState(AgoraRteSceneConnectionState state) {
        // ABORTED and every other state map to DISCONNECTED.
        switch (state) {
            case CONNECTING:
                return ConnectState.CONNECTING;
            case CONNECTED:
                return ConnectState.CONNECTED;
            case RECONNECTING:
                return ConnectState.RECONNECTING;
            default:
                return ConnectState.DISCONNECTED;
        }
    }

    private final AgoraRteEngineEventListener engineEventListener = new AgoraRteEngineEventListener() {
        @Override
        public void onPeerMessageReceived(AgoraRteMessage message) {
            PeerMessage<Object> peerMessage;
            // Parsed on the delivering thread; a body that doesn't parse as a PeerMessage is
            // dropped without notice.
            try {
                peerMessage = gson.fromJson(message.getMessage(), new TypeToken<PeerMessage<Object>>() {
                }.getType());
            } catch (RuntimeException e) {
                return;
            }
            // The sender is looked up when the post runs and is null if it is not in the scene at
            // that moment.
            runInMainThread(() -> messageChangeObservable.invokeObserver(it -> {
                // The messaging layer knows only the sender's id; the scene knows its name and role.
                it.onPeerMessageReceived(peerMessage, findUser(message.getFromUser().getUserId()));
                return kotlin.Unit.INSTANCE;
            }));
        }
    };

    private final AgoraRteSceneEventListener sceneEventListener = new AgoraRteSceneEventListener() {
        @Override
        public void onConnectionStateChanged(AgoraRteSceneConnectionState state, AgoraRteSceneConnectionChangeReason reason,
                                             AgoraRteScene scene) {
            runInMainThread(() -> {
                // User observers hear the new state before the reconnection handler acts on it.
                userChangeObservable.invokeObserver(it -> {
                    it.onLocalConnectStateChanged(toConnectState(state));
                    return kotlin.Unit.INSTANCE;
                });
                // Null until listenUserChange runs.
                if (reConnectHandler != null) {
                    reConnectHandler.onConnectionStateChanged(state);
                }
            });
        }

        @Override
        public void onRemoteUsersInitialized(List<? extends AgoraRteUserInfo> users, AgoraRteScene scene) {
            runInMainThread(() -> userChangeObservable.invokeObserver(it -> {
                // The event's list isn't used; observers get the scene's users as they are when
                // the post runs.
                it.onUsersInitialized(getAllUsers());
                return kotlin.Unit.INSTANCE;
            }));
        }

        @Override
        public void onRemoteStreamsInitialized(List<AgoraRteStreamInfo> streams, AgoraRteScene scene) {
            runInMainThread(() -> streamChangeObservable.invokeObserver(it -> {
                // Includes placeholders for users who have no main stream.
                it.onStreamInitialized(getAllStreams());
                return kotlin.Unit.INSTANCE;
            }));
        }

        @Override
        public void onRemoteUsersJoined(List<? extends AgoraRteUserInfo> users, AgoraRteScene scene) {
            runInMainThread(() -> {
                for (AgoraRteUserInfo user : users) {
                    // Each joined user goes through dealUserJoin, in the event's order.
                    dealUserJoin(user);
                }
            });
        }

        @Override
        public void onRemoteUserLeft(List<AgoraRteUserEvent> events, AgoraRteScene scene) {
            runInMainThread(() -> {
                for (AgoraRteUserEvent event : events) {
                    dealUserLeft(event.getUserInfo());
                }
            });
        }

        @Override
        public void onRemoteUserInfoUpdated(AgoraRteUserEvent event, AgoraRteScene scene) {
            runInMainThread(() -> {
                userChangeObservable.invokeObserver(it -> {
                    it.onUserInfoUpdated(event.getUserInfo());
                    return kotlin.Unit.INSTANCE;
                });
                // The updated user stands as the target of the cause.
                handleCause(event.getCause(), event.getOperator(), event.getUserInfo());
            });
        }

        @Override
        public void onRemoteUserPropertyUpdated(AgoraRteUserInfo user, AgoraRteScene scene, String cause,
                                                Map<String, ?> updateProperties, Map<String, ?> deleteProperties) {
            runInMainThread(() -> {
                // The user's full properties are read from the scene when the post runs. The
                // changed and deleted maps are copied into HashMaps before they reach observers.
                Map<String, Object> properties = getUserProperties(user.getUserId());
                userChangeObservable.invokeObserver(it -> {
                    it.onUserPropertiesUpdated(user, properties, new HashMap<>(updateProperties), new HashMap<>(deleteProperties));
                    return kotlin.Unit.INSTANCE;
                });
                // The property owner serves as both operator and target.
                handleCause(cause, user, user);
            });
        }

        @Override
        public void onRemoteStreamsAdded(List<AgoraRteStreamEvent> events, AgoraRteScene scene) {
            runInMainThread(() -> {
                for (AgoraRteStreamEvent event : events) {
                    AgoraRteStreamInfo stream = event.getStreamInfo();
                    // The type is judged on the main thread, against the scene's user list at that
                    // moment.
                    dealStreamAdd(stream.getOwner().getUserId(), stream, judgeStreamType(stream));
                }
            });
        }

        @Override
        public void onRemoteStreamUpdated(List<AgoraRteStreamEvent> events, AgoraRteScene scene) {
            runInMainThread(() -> {
                for (AgoraRteStreamEvent event : events) {
                    streamChangeObservable.invokeObserver(new StreamUpdatedAction(event.getStreamInfo(), event.getOperator()));
                    handleCause(event.getCause(), event.getOperator(), event.getStreamInfo().getOwner());
                }
            });
        }

        @Override
        public void onRemoteStreamsRemoved(List<AgoraRteStreamEvent> events, AgoraRteScene scene) {
            runInMainThread(() -> {
                for (AgoraRteStreamEvent event : events) {
                    AgoraRteStreamInfo stream = event.getStreamInfo();
                    // The owner may already have left by the time this runs, which sends a main
                    // stream to outright removal.
                    dealStreamRemove(stream.getOwner().getUserId(), stream.getStreamId(), judgeStreamType(stream));
                }
            });
        }

        @Override
        public void onRemoteVideoStateChanged(AgoraRteStreamInfo stream, AgoraRteRemoteVideoState state,
                                              AgoraRteRemoteVideoReason reason, int elapsed) {
            runInMainThread(() -> streamChangeObservable.invokeObserver(it -> {
                it.onRemoteVideoStateChanged(stream, state, reason, elapsed);
                return kotlin.Unit.INSTANCE;
            }));
        }

        @Override
        public void onScenePropertyUpdated(AgoraRteScene scene, List<String> keys, boolean remove, String cause,
                                           AgoraRteUserInfo operator) {
            // keys and remove aren't consulted; the whole property map is parsed again.
            runInMainThread(() -> parseRoomProperties(cause, operator));
        }

        @Override
        public void onSceneChatMessageReceived(AgoraRteChatMsg message, AgoraRteScene scene) {
            // the local user's own messages are already in its list
            if (userId.equals(message.getFromUser().getUserUuid())) {
                return;
            }
            runInMainThread(() -> messageChangeObservable.invokeObserver(it -> {
                it.onSceneMsgReceived(message);
                return kotlin.Unit.INSTANCE;
            }));
        }

        @Override
        public void onRemoteAudioStats(AgoraRteRemoteAudioStats stats) {
            runInMainThread(() -> statsChangeObservable.invokeObserver(it -> {
                it.onRemoteAudioStatsUpdate(stats);
                return kotlin.Unit.INSTANCE;
            }));
        }

        @Override
        public void onRemoteVideoStats(AgoraRteRemoteVideoStats stats) {
            runInMainThread(() -> statsChangeObservable.invokeObserver(it -> {
                it.onRemoteVideoStatsUpdate(stats);
                return kotlin.Unit.INSTANCE;
            }));
        }
    };

    // ---------------------------------------------------------------- observers

    public interface RoomChangeObserver {
        void onJoinComplete(RoomJoinState state);

        void onReJoinSuccess();

        void onReJoinFailure();

        void onRoomClosed();

        /**
         * oldProperties is null on the first parse.
         */
        void onRoomPropertiesChanged(RoomProperties oldProperties, RoomProperties newProperties);
    }

    public interface UserChangeObserver {
        void onUsersInitialized(List<? extends AgoraRteUserInfo> users);

        void onLocalConnectStateChanged(ConnectState state);

        void onUserJoined(AgoraRteUserInfo userInfo);

        void onUserLeft(AgoraRteUserInfo userInfo);

        void onUserInfoUpdated(AgoraRteUserInfo userInfo);

        void onUserPropertiesUpdated(AgoraRteUserInfo userInfo, Map<String, Object> userProperties,
                                     Map<String, Object> changedUserProperties, Map<String, Object> deletedUserProperties);
    }

    public interface StreamChangeObserver {
        /**
         * Receives getAllStreams, placeholders included.
         */
        void onStreamInitialized(List<AgoraRteStreamInfo> streams);

        void onStreamAdd(AgoraRteStreamInfo streamInfo, int streamType);

        void onStreamUpdate(AgoraRteStreamInfo streamInfo, AgoraRteUserInfo operator);

        void onStreamRemove(String userId, String streamId, int streamType);

        void onRemoteVideoStateChanged(AgoraRteStreamInfo streamInfo, AgoraRteRemoteVideoState state,
                                       AgoraRteRemoteVideoReason reason, int elapsed);

        void onAudioVolumeIndication(int volume, boolean isLocal);
    }

    public interface MessageChangeObserver {
        void onSceneMsgReceived(AgoraRteChatMsg message);

        void onPeerMessageReceived(PeerMessage<?> message, AgoraRteUserInfo fromUser);

        void onActionCauseReceived(AgoraRteUserInfo operator, AgoraRteUserInfo target, int action, String cause);
    }

    public interface StatsChangeObserver {
        void onLocalVideoStatsUpdate(AgoraRteLocalVideoStats stats);

        void onRemoteVideoStatsUpdate(AgoraRteRemoteVideoStats stats);

        void onLocalAudioStatsUpdate(AgoraRteLocalAudioStats stats);

        void onRemoteAudioStatsUpdate(AgoraRteRemoteAudioStats stats);
    }
}
