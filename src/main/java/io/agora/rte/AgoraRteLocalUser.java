/*
 * Represents the local participant of a scene and turns its stream, media, message and property
 * requests into server calls through ServerClient and into engine calls through RtcManager and
 * RtmManager. The scene, managers, listener and media control are injected through setters after
 * construction, and most methods quietly return when the scene or manager they need is still null.
 * Two per-stream track maps are kept apart: serverSyncTracks for tracks the server record covers,
 * and rtcPublishedTracks for tracks started and published on the RTC channel. Remote subscription
 * choices are remembered in two ordered sets so that subscribeRemoteStreamsByHistory can replay
 * them on the engine.
 */
package io.agora.rte;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.impl.Converter;
import io.agora.rte.internal.impl.RtcManager;
import io.agora.rte.internal.impl.RtmManager;
import io.agora.rte.internal.server.ServerClient;
import io.agora.rte.internal.sync.cmd.AgoraRteAudioState;
import io.agora.rte.internal.sync.cmd.AgoraRteVideoState;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

@Keep
public final class AgoraRteLocalUser extends InternalAgoraRteUserInfo {
    /**
     * App id sent with every ServerClient request made by this user.
     */
    public final String appId;
    public AgoraRteLocalUserChannelEventListener listener;
    public AgoraRteMediaControl mediaControl;
    /**
     * Stream ids whose audio this user chose to receive; a LinkedHashSet, so replay follows the
     * order of subscription and duplicates collapse.
     */
    public final Set<String> subscribedAudioStreamIds;
    public final Set<String> subscribedVideoStreamIds;
    public RtcManager rtcManager;
    public AgoraRteScene scene;
    /**
     * Maps a stream id to a map of track id to track for the server side; inner maps are created
     * lazily by getSyncPublishedTracks and mutated in place by unPublishLocalMediaTrack.
     */
    public final Map<String, Map<String, AgoraRteMediaTrack>> serverSyncTracks;
    public RtmManager rtmManager;
    /**
     * Maps a stream id to a map of track id to track for tracks started on RTC; filled and drained
     * by receiveLocalMediaStreamState, which unpublishes the channel once a stream's inner map
     * empties.
     */
    public final Map<String, Map<String, AgoraRteMediaTrack>> rtcPublishedTracks;

    /**
     * Token sent with the stream and chat server calls; the property and user-name calls go
     * without it.
     */
    public final String userToken;

    /**
     * Starts with empty subscription sets and track maps; the managers, scene, listener and media
     * control stay null until their setters run.
     */
    public AgoraRteLocalUser(String appId, String userId, String userName, String role, Map<String, Object> userProperties,
            Long updateTime, String streamId, String userToken) {
        super(userId, userName, role, streamId, userProperties, updateTime);
        this.appId = appId;
        this.userToken = userToken;
        this.subscribedAudioStreamIds = new LinkedHashSet<>();
        this.subscribedVideoStreamIds = new LinkedHashSet<>();
        this.serverSyncTracks = new LinkedHashMap<>();
        this.rtcPublishedTracks = new LinkedHashMap<>();
    }

    // Default-argument constructor: bit 0x10 of the mask replaces the property map with an empty one
    public AgoraRteLocalUser(String appId, String userId, String userName, String role, Map userProperties,
            Long updateTime, String streamId, String userToken, int defaultMask, DefaultConstructorMarker marker) {
        this(appId, userId, userName, role, (defaultMask & 0x10) != 0 ? new LinkedHashMap() : userProperties,
                updateTime, streamId, userToken);
    }

    public final void destroy() {
    }

    public final void setLocalUserListener(AgoraRteLocalUserChannelEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final AgoraRteLocalUserChannelEventListener getLocalUserListener() {
        return this.listener;
    }

    public final void setScene(AgoraRteScene scene) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        this.scene = scene;
    }

    public final void setRtcManager(RtcManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.rtcManager = manager;
    }

    public final void setRtmManager(RtmManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.rtmManager = manager;
    }

    public final void setMediaControl(AgoraRteMediaControl mediaControl) {
        Intrinsics.checkNotNullParameter(mediaControl, "mediaControl");
        this.mediaControl = mediaControl;
    }

    public final void createOrUpdateRemoteStream(final AgoraRteRemoteStreamInfo stream, final AgoraRteCallback<Void> callback) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AgoraRteScene scene = this.scene;
        // Without a scene nothing is sent and the callback is never called, so a caller waiting on
        // it gets no answer.
        if (scene == null) {
            return;
        }
        Logger.INSTANCE.i("createOrUpdateRemoteStream video source " + stream.getVideoSourceType().ordinal() +
                " video state " + stream.getVideoState().getValue() + " audio source " + stream.getAudioSourceType().ordinal() +
                " audio state " + stream.getAudioState().getValue());
        // Source types travel as enum ordinals while states travel as their getValue codes; a
        // server success becomes callback.success(null) and a failure is passed through unchanged.
        ServerClient.INSTANCE.createOrUpdateStream(this.userToken, appId, scene.getSceneInfo().getSceneId(), stream.getUserId(),
                stream.getStreamId(), stream.getStreamName(), stream.getVideoSourceType().ordinal(), stream.getAudioSourceType().ordinal(),
                stream.getVideoState().getValue(), stream.getAudioState().getValue(),
                new AgoraRteCallback<Void>() {
                    @Override
                    public void success(Void value) {
                        Logger.INSTANCE.i("createOrUpdateRemoteStream success " + "for remote user " + stream.getStreamId());
                        callback.success(null);
                    }

                    @Override
                    public void fail(AgoraRteError error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        callback.fail(error);
                    }
                });
    }

    public final void deleteRemoteStream(final AgoraRteStreamInfo stream, final AgoraRteCallback<Void> callback) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AgoraRteScene scene = this.scene;
        if (scene == null) {
            return;
        }
        // The stream is identified by its owner's user id, not by this user's, so this call can
        // target another participant's stream.
        ServerClient.INSTANCE.deleteStream(this.userToken, appId, scene.getSceneInfo().getSceneId(), stream.getOwner().getUserId(),
                stream.getStreamId(), new AgoraRteCallback<Void>() {
                    // AgoraRteCallback<Void>
                    @Override
                    public void fail(AgoraRteError error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        callback.fail(error);
                    }

                    // AgoraRteCallback<Void>
                    public void success(Void value) {
                        callback.success(null);
                    }
                });
    }

    /**
     * Binds the view to a remote stream on the RTC channel named by the scene id; the render mode
     * falls back to Hidden when config or its mode is null.
     */
    public final AgoraRteError renderRemoteStream(String streamId, View view, AgoraRteRenderConfig config) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        RtcManager rtcManager = this.rtcManager;
        if (rtcManager != null) {
            AgoraRteRenderMode mode = config != null ? config.getRenderMode() : null;
            int renderMode = (mode != null ? mode : AgoraRteRenderMode.Hidden).getValue();
            AgoraRteScene scene = this.scene;
            AgoraRteSceneInfo sceneInfo = scene != null ? scene.getSceneInfo() : null;
            String channelId = sceneInfo != null ? sceneInfo.getSceneId() : null;
            // Without a scene the engine still gets the call, with an empty channel id instead of
            // being skipped.
            channelId = channelId != null ? channelId : "";
            // Stream ids are strings in this API, while the engine call takes an Integer, so
            // Converter maps the id before use.
            Integer videoStreamId = Converter.INSTANCE.stringToSignedInt(streamId);
            rtcManager.setupRemoteVideo(view, renderMode, channelId, videoStreamId);
        }
        // Returns a code-0 error object in every case, even when no RtcManager is set, so the
        // result does not show whether rendering was set up.
        return new AgoraRteError(0, null);
    }

    public final AgoraRteError stopRenderRemoteStream(String streamId) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        RtcManager rtcManager = this.rtcManager;
        if (rtcManager != null) {
            int renderMode = AgoraRteRenderMode.Hidden.getValue();
            AgoraRteScene scene = this.scene;
            AgoraRteSceneInfo sceneInfo = scene != null ? scene.getSceneInfo() : null;
            String channelId = sceneInfo != null ? sceneInfo.getSceneId() : null;
            channelId = channelId != null ? channelId : "";
            Integer videoStreamId = Converter.INSTANCE.stringToSignedInt(streamId);
            // Reuses setupRemoteVideo with a null view to stop rendering; the mode is fixed to
            // Hidden because no config is given.
            rtcManager.setupRemoteVideo(null, renderMode, channelId, videoStreamId);
        }
        return new AgoraRteError(0, null);
    }

    /**
     * Mutes the given stream of this user through the server only, since local is false here and
     * the engine is not touched.
     */
    public final void muteLocalMediaStream(String streamId, AgoraRteMediaStreamType type) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(type, "type");
        this.muteLocalMediaStream(this.getUserId(), streamId, type, true, false);
    }

    /**
     * With local true only the engine mutes or unmutes and the server is not told; otherwise only
     * the server stream record is updated, and its outcome is just logged, never reported to a
     * caller.
     */
    public final void muteLocalMediaStream(String userId, final String streamId, final AgoraRteMediaStreamType type, boolean mute, final boolean local) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(type, "type");
        if (local) {
            this.muteLocalRtcStream(mute, type);
            return;
        }
        AgoraRteScene scene = this.scene;
        if (scene == null) {
            return;
        }
        // States are sent as 0 for off and 1 for open; null leaves the state unchanged
        Integer newAudioState = null;
        // Example: type audio with mute true gives audio state 0, video state null, audio source 1
        // and video source 0, so the video side is left as it was.
        if (type == AgoraRteMediaStreamType.audio || type == AgoraRteMediaStreamType.both) {
            newAudioState = mute ? 0 : 1;
        }

        Integer newVideoState = null;
        if (type == AgoraRteMediaStreamType.video || type == AgoraRteMediaStreamType.both) {
            newVideoState = mute ? 0 : 1;
        }
        // Source types are sent as 0 for none and 1 for camera / mic
        int videoSourceType = 0;
        switch (type) {
            case video:
            case both:
                videoSourceType = 1;
                break;
        }
        int audioSourceType = 0;
        switch (type) {
            case audio:
            case both:
                audioSourceType = 1;
                break;
        }

        // No stream name is sent, and the callback below only writes a log line, so callers
        // receive no result either way.
        ServerClient.INSTANCE.createOrUpdateStream(this.userToken, appId, scene.getSceneInfo().getSceneId(), userId, streamId,
                null, videoSourceType, audioSourceType, newVideoState, newAudioState,
                new AgoraRteCallback<Void>() {
                    // AgoraRteCallback<Void>
                    public void success(Void value) {
                        Logger.INSTANCE.i("AgoraRteLocalUser mute local media stream success " + "media type " + type.ordinal() + ", locally set " + local + ' ' + "stream id " + streamId);
                    }

                    // AgoraRteCallback<Void>
                    public void fail(AgoraRteError error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        Logger.INSTANCE.i("AgoraRteLocalUser mute local media stream fail " +
                                "code " + error.getCode() + ' ' + error.getMessage());
                    }
                });
    }

    /**
     * Mutes this user's own stream id; local chooses engine-only or server update as in the
     * five-argument overload.
     */
    public final void muteLocalMediaStream(AgoraRteMediaStreamType type, boolean local) {
        Intrinsics.checkNotNullParameter(type, "type");
        String userId = this.getUserId();
        String streamId = this.getStreamId();
        this.muteLocalMediaStream(userId, streamId, type, true, local);
    }

    public final void unMuteLocalMediaStream(String streamId, AgoraRteMediaStreamType type) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(type, "type");
        this.muteLocalMediaStream(this.getUserId(), streamId, type, false, false);
    }

    /**
     * Private unmute for this user's own stream, with the same local switch as the mute overload
     * above.
     */
    private final void unMuteLocalMediaStream(AgoraRteMediaStreamType type, boolean local) {
        String userId = this.getUserId();
        String streamId = this.getStreamId();
        this.muteLocalMediaStream(userId, streamId, type, false, local);
    }

    /**
     * Records the subscription and unmutes the remote stream on the engine; type both covers audio
     * and video.
     */
    public final void subscribeRemoteStream(String streamId, AgoraRteMediaStreamType type) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(type, "type");
        this.setRemoteStreamSubscribeState(streamId, type, true);
    }

    public final void unsubscribeRemoteStream(String streamId, AgoraRteMediaStreamType type) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(type, "type");
        this.setRemoteStreamSubscribeState(streamId, type, false);
    }

    /**
     * Returns null on success, an error with code -1 when no RtcManager is set, and otherwise the
     * engine's non-zero code with an empty message.
     */
    public final AgoraRteError enableDualStreamMode(boolean enabled) {
        RtcManager rtcManager = this.rtcManager;
        int rtcCode = rtcManager != null ? rtcManager.enableDualStreamMode(enabled) : -1;
        return rtcCode == 0 ? null : new AgoraRteError(rtcCode, "");
    }

    /**
     * Picks which video stream type to receive from the remote uid derived from streamId. Returns
     * null on code 0, -1 when there is no RtcManager or the engine returns null, and -2 when the
     * scene, its info or its id is missing.
     */
    public final AgoraRteError subscribeRemoteVideoStreamOptions(String streamId, AgoraRteSubscribeOptions options) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(options, "options");
        AgoraRteScene scene = this.scene;
        if (scene != null) {
            AgoraRteSceneInfo sceneInfo = scene.getSceneInfo();
            if (sceneInfo != null) {
                String channelId = sceneInfo.getSceneId();
                if (channelId != null) {
                    RtcManager rtcManager = this.rtcManager;
                    Integer resultOrNull;
                    if (rtcManager == null) {
                        resultOrNull = -1;
                    } else {
                        Integer remoteUid = Converter.INSTANCE.stringToSignedInt(streamId);
                        resultOrNull = rtcManager.setRemoteVideoStreamType(channelId, remoteUid, options.getVideoStreamType());
                        if (resultOrNull == null) {
                            resultOrNull = -1;
                        }
                    }
                    int rtcCode = resultOrNull;
                    return rtcCode == 0 ? null : new AgoraRteError(rtcCode, "");
                }
            }
        }
        return new AgoraRteError(-2, "");
    }

    /**
     * Returns null when no RtcManager is set; the texture variant below behaves the same way.
     */
    public final SurfaceView createSurfaceRenderView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RtcManager rtcManager = this.rtcManager;
        return rtcManager != null ? rtcManager.createSurfaceView(context) : null;
    }

    public final TextureView createTextureRenderView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RtcManager rtcManager = this.rtcManager;
        return rtcManager != null ? rtcManager.createTextureView(context) : null;
    }

    /**
     * Creates or updates the server stream for this user, using streamId as both the stream id and
     * the stream name; the server reply goes to a PublishLocalMediaTrackCallback built with this
     * user, the track, the id and the callback.
     */
    public final AgoraRteError publishLocalMediaTrack(String streamId, final AgoraRteMediaTrack track, final AgoraRteCallback<Void> callback) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(track, "track");
        final AgoraRteScene scene = this.scene;
        if (scene != null) {
            // Example: a track with a video source and no audio source sends video Open and audio
            // Disable.
            int videoState = track.getVideoSourceType() != AgoraRteVideoSourceType.none
                    ? AgoraRteVideoState.Open.getValue() : AgoraRteVideoState.Disable.getValue();
            int audioState = track.getAudioSourceType() != AgoraRteAudioSourceType.none
                    ? AgoraRteAudioState.Open.getValue() : AgoraRteAudioState.Disable.getValue();
            // The stream id is used as the track id and as the stream name
            ServerClient.INSTANCE.createOrUpdateStream(this.userToken, appId, scene.getSceneInfo().getSceneId(), this.getUserId(), streamId, streamId, track.getVideoSourceType().ordinal(),
                    track.getAudioSourceType().ordinal(), videoState, audioState,
                    new PublishLocalMediaTrackCallback(this, track, streamId, callback));
        }
        // Always returns null; without a scene nothing is sent and the callback never fires.
        return null;
    }

    public final AgoraRteError unPublishLocalMediaTrack(String streamId, final AgoraRteMediaTrack track, final AgoraRteCallback<Void> callback) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(track, "track");
        AgoraRteScene scene = this.scene;
        if (scene != null) {
            // Gets the live inner map from serverSyncTracks, created empty if absent, so the
            // removal below changes shared state before the server replies.
            Map<String, AgoraRteMediaTrack> streamPublishedTracks = this.getSyncPublishedTracks(streamId);
            // The lookup uses streamId as the key; when no entry exists nothing is sent and the
            // callback is not invoked.
            if (!streamPublishedTracks.containsKey(streamId)) {
                Logger.INSTANCE.i("unpublishLocalMediaTrack media strack " + streamId + " has already been sync to server, do not need to do again");
                return null;
            } else {
                streamPublishedTracks.remove(streamId);
                // Removing the last entry deletes the whole server stream; otherwise the stream is
                // updated with this track's sides switched off.
                if (streamPublishedTracks.isEmpty()) {
                    ServerClient.INSTANCE.deleteStream(this.userToken, appId, scene.getSceneInfo().getSceneId(), this.getUserId(), streamId,
                            new DeleteUnpublishedStreamCallback(
                                    streamPublishedTracks, streamId, callback, track));
                } else {
                    // Sides for which the track has a source become Off, and sides it lacks become
                    // Disable.
                    int videoState = AgoraRteVideoState.Disable.getValue();
                    if (track.getVideoSourceType() != AgoraRteVideoSourceType.none) {
                        videoState = AgoraRteVideoState.Off.getValue();
                    }
                    int audioState = AgoraRteAudioState.Disable.getValue();
                    if (track.getAudioSourceType() != AgoraRteAudioSourceType.none) {
                        audioState = AgoraRteAudioState.Off.getValue();
                    }
                    ServerClient.INSTANCE.createOrUpdateStream(this.userToken, appId, scene.getSceneInfo().getSceneId(), this.getUserId(), streamId,
                            streamId, track.getVideoSourceType().ordinal(),
                            track.getAudioSourceType().ordinal(), videoState, audioState,
                            new UpdateUnpublishedStreamCallback(
                                    streamPublishedTracks, streamId, callback, track));
                }

                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Renames this user on the server, keeping its role. The scene keeps no chat ban and nothing
     * in the app sets one, so muteChat goes as 0 (not banned). Without a scene the callback is
     * never invoked; the new name comes back as a user state change.
     */
    public final void updateUserName(String userName, AgoraRteCallback<Void> callback) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AgoraRteScene scene = this.scene;
        if (scene == null) {
            return;
        }
        ServerClient.INSTANCE.updateUserMuteState(appId, scene.getSceneInfo().getSceneId(), this.getUserId(), userName, 0,
                this.getRole(), callback);
    }

    /**
     * With no RtmManager set the message is dropped and the callback is never called.
     */
    public final void sendPeerMessage(AgoraRteMessage message, String userId, AgoraRteCallback<Void> callback) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(callback, "callback");

        if (this.rtmManager != null) {
            this.rtmManager.sendPeerMessage(message, userId, callback);
        }

    }

    public final void sendSceneMessage(AgoraRteMessage message, final AgoraRteCallback<Void> callback) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AgoraRteScene scene = this.scene;
        if (scene == null) {
            return;
        }
        // Only the message text reaches the scene's chat channel; without a scene the callback is
        // never called.
        ServerClient.INSTANCE.sendChannelChatMessage(this.userToken, appId, scene.getSceneInfo().getSceneId(), message.getMessage(),
                callback);
    }

    /**
     * Adds or deletes properties of any userId in the current scene; results go to a
     * SetUserPropertiesCallback, not to the caller.
     */
    public final void setUserProperties(String userId, Map<String, Object> properties, boolean delete, String nextKey) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(properties, "properties");
        if (this.scene == null) {
            Logger.INSTANCE.i("Local user set user properties before joining a scene");
            return;
        } else {
            AgoraRteCallback<Void> callback = new SetUserPropertiesCallback();
            // nextKey must be a JSON object string: Gson returns null for null input, which makes
            // the check on the next line throw.
            Map map = (new Gson()).fromJson(nextKey, (new StringObjectMapType()).getType());
            Intrinsics.checkNotNullExpressionValue(map, "Gson().fromJson<Map<Stri\u2026p<String, Any>>(){}.type)");
            map = TypeIntrinsics.asMutableMap(map);
            AgoraRteScene scene = this.scene;
            if (scene != null) {
                ServerClient client = ServerClient.INSTANCE;
                String appId = this.appId;
                if (delete) {
                    // Deleting sends only the property keys, as a list; the values in properties
                    // are ignored.
                    client.deleteUserProperties(appId, scene.getSceneInfo().getSceneId(), userId, CollectionsKt.toList(properties.keySet()), map, callback);
                } else {
                    client.addUserProperties(appId, scene.getSceneInfo().getSceneId(), userId, properties, map, callback);
                }

            }
        }
    }

    /**
     * Applies an incoming state to this user's audio or video track. Type both, or a null media
     * control or track, makes the call do nothing.
     */
    public final void receiveLocalMediaStreamState(String streamId, boolean enabled, boolean muted, AgoraRteMediaStreamType type) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(type, "type");
        AgoraRteMediaControl mediaControl = this.mediaControl;
        if (mediaControl != null) {
            AgoraRteMediaTrack track = null;
            switch (type) {
                case audio:
                    track = mediaControl.getAudioMediaTrack();
                    break;
                case video:
                    track = mediaControl.getVideoMediaTrack();
                    break;
                default:
                    track = null;
            }
            if (track != null) {
                Map<String, AgoraRteMediaTrack> streamPublishedTracks = this.getRtcPublishedTracks(streamId);
                String trackId = track.getTrackId();
                Logger.INSTANCE.d("receive media state " + trackId + " enabled " + enabled + " muted " + muted + ' ');
                // Enabling starts the track, records it under its track id, publishes to the scene
                // channel, then applies the muted flag on the engine.
                if (enabled) {
                    Logger.INSTANCE.d("start track " + trackId);
                    track.start();
                    streamPublishedTracks.put(trackId, track);
                    AgoraRteScene scene = this.scene;
                    AgoraRteSceneInfo sceneInfo = scene != null ? scene.getSceneInfo() : null;
                    String sceneId = sceneInfo != null ? sceneInfo.getSceneId() : null;
                    RtcManager rtcManager = this.rtcManager;
                    if (sceneId != null && rtcManager != null) {
                        rtcManager.publishToChannel(sceneId);
                    }
                    this.muteLocalRtcStream(muted, type);
                } else {
                    Logger.INSTANCE.d("stop track " + trackId);
                    track.stop();
                    streamPublishedTracks.remove(trackId);
                    // The channel is unpublished only when no tracks remain for this stream, so
                    // stopping audio keeps video published.
                    if (streamPublishedTracks.isEmpty()) {
                        AgoraRteScene scene = this.scene;
                        AgoraRteSceneInfo sceneInfo = scene != null ? scene.getSceneInfo() : null;
                        String channel = sceneInfo != null ? sceneInfo.getSceneId() : null;
                        RtcManager rtcManager = this.rtcManager;
                        if (channel != null && rtcManager != null) {
                            rtcManager.unPublishFromChannel(channel);
                        }
                    }
                    // A disabled track is always muted on the engine, whatever the muted argument
                    // says.
                    this.muteLocalRtcStream(true, type);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Returns the live inner map for streamId, creating and storing an empty one first, so the
     * result is never null.
     */
    final Map<String, AgoraRteMediaTrack> getSyncPublishedTracks(String streamId) {
        Map<String, AgoraRteMediaTrack> tracks = this.serverSyncTracks.get(streamId);
        if (tracks == null) {
            Map<String, AgoraRteMediaTrack> newTracks = new LinkedHashMap<>();
            this.serverSyncTracks.put(streamId, newTracks);
        }

        tracks = this.serverSyncTracks.get(streamId);
        return tracks;
    }

    private final Map<String, AgoraRteMediaTrack> getRtcPublishedTracks(String streamId) {
        Map<String, AgoraRteMediaTrack> tracks = this.rtcPublishedTracks.get(streamId);
        if (tracks == null) {
            Map<String, AgoraRteMediaTrack> newTracks = new LinkedHashMap<>();
            this.rtcPublishedTracks.put(streamId, newTracks);
        }

        tracks = this.rtcPublishedTracks.get(streamId);
        return tracks;
    }

    /**
     * Applies the mute flag to the engine's local video, audio or both according to type; does
     * nothing without an RtcManager.
     */
    private final void muteLocalRtcStream(boolean muted, AgoraRteMediaStreamType type) {
        if (type == AgoraRteMediaStreamType.video || type == AgoraRteMediaStreamType.both) {
            RtcManager rtcManager = this.rtcManager;
            if (rtcManager != null) {
                rtcManager.muteLocalVideoStream(muted);
            }
        }

        if (type == AgoraRteMediaStreamType.audio || type == AgoraRteMediaStreamType.both) {
            RtcManager rtcManager = this.rtcManager;
            if (rtcManager != null) {
                rtcManager.muteLocalAudioStream(muted);
            }
        }
    }

    /**
     * Subscribing unmutes the remote stream on the engine and unsubscribing mutes it. The sets are
     * updated even without an RtcManager, so a later replay can apply them; the scene is read
     * without a null check, so it must be set whenever an RtcManager is.
     */
    private final void setRemoteStreamSubscribeState(String streamId, AgoraRteMediaStreamType type, boolean subscribe) {
        String sceneId;
        if (type == AgoraRteMediaStreamType.video || type == AgoraRteMediaStreamType.both) {
            if (subscribe) {
                this.subscribedVideoStreamIds.add(streamId);
            } else {
                this.subscribedVideoStreamIds.remove(streamId);
            }

            RtcManager rtcManager = this.rtcManager;
            if (rtcManager != null) {
                sceneId = this.scene.getSceneInfo().getSceneId();
                boolean muted = !subscribe;
                rtcManager.muteRemoteVideoStream(sceneId, streamId, muted);
            }
        }

        if (type == AgoraRteMediaStreamType.audio || type == AgoraRteMediaStreamType.both) {
            if (subscribe) {
                this.subscribedAudioStreamIds.add(streamId);
            } else {
                this.subscribedAudioStreamIds.remove(streamId);
            }

            RtcManager rtcManager = this.rtcManager;
            if (rtcManager != null) {
                sceneId = this.scene.getSceneInfo().getSceneId();
                boolean muted = !subscribe;
                rtcManager.muteRemoteAudioStream(sceneId, streamId, muted);
            }
        }
    }

    /**
     * Unmutes every recorded video stream, then every recorded audio stream, on the current
     * scene's channel; streams removed by unsubscribe are left alone, and the scene must be set
     * when an RtcManager is.
     */
    public final void subscribeRemoteStreamsByHistory() {
        Iterator<String> videoIterator = this.subscribedVideoStreamIds.iterator();

        while(videoIterator.hasNext()) {
            String streamId = videoIterator.next();
            RtcManager rtcManager;
            if ((rtcManager = this.rtcManager) != null) {
                String sceneId = this.scene.getSceneInfo().getSceneId();
                rtcManager.muteRemoteVideoStream(sceneId, streamId, false);
            }
        }

        Iterator<String> audioIterator = this.subscribedAudioStreamIds.iterator();

        while(audioIterator.hasNext()) {
            String streamId = audioIterator.next();
            RtcManager rtcManager;
            if ((rtcManager = this.rtcManager) != null) {
                String sceneId = this.scene.getSceneInfo().getSceneId();
                rtcManager.muteRemoteAudioStream(sceneId, streamId, false);
            }
        }

    }
}
