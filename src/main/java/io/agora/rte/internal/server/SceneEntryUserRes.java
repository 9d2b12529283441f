/*
 * Immutable user record that adds three tokens, the user's stream uuid, a property map, a stream
 * list, a state and an update time to the inherited identity. All fields are public and final, so
 * they are fixed once built.
 */
package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

@Keep
public final class SceneEntryUserRes extends BaseUserInfoRes {
    public final int muteChat;
    public final String rtcToken;
    public final String rtmToken;
    public final int state;
    public final String streamUuid;
    public final List<SceneEntryStreamRes> streams;
    /**
     * Primitive here, so always present, whereas SnapshotSceneUserRes keeps updateTime as a
     * nullable Long.
     */
    public final long updateTime;
    public final Map<String, Object> userProperties;
    public final String userToken;

    /**
     * Every String argument and userProperties are null-checked. streams is not, so getStreams
     * can return whatever was passed, null included.
     */
    public SceneEntryUserRes(String userUuid, String userName, String role, String streamUuid, String userToken, String rtmToken, String rtcToken, int muteChat, Map<String, Object> userProperties, List<SceneEntryStreamRes> streams, long updateTime, int state) {
        super(userUuid, userName, role);
        // The base constructor has already checked these three, so a null among them is reported
        // from BaseUserInfoRes and these repeats never fail.
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(role, "role");
        // Checks run in parameter order, so when several arguments are null the first one named is
        // the one reported.
        Intrinsics.checkNotNullParameter(streamUuid, "streamUuid");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        Intrinsics.checkNotNullParameter(rtmToken, "rtmToken");
        Intrinsics.checkNotNullParameter(rtcToken, "rtcToken");
        Intrinsics.checkNotNullParameter(userProperties, "userProperties");
        this.streamUuid = streamUuid;
        this.userToken = userToken;
        this.rtmToken = rtmToken;
        this.rtcToken = rtcToken;
        this.muteChat = muteChat;
        // The map and list references are stored as given, without a copy, so later changes the
        // caller makes to them show through the getters.
        this.userProperties = userProperties;
        this.streams = streams;
        this.updateTime = updateTime;
        this.state = state;
    }

    public final int getMuteChat() {
        return this.muteChat;
    }

    public final String getRtcToken() {
        return this.rtcToken;
    }

    public final String getRtmToken() {
        return this.rtmToken;
    }

    public final int getState() {
        return this.state;
    }

    public final String getStreamUuid() {
        return this.streamUuid;
    }

    public final List<SceneEntryStreamRes> getStreams() {
        return this.streams;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final Map<String, Object> getUserProperties() {
        return this.userProperties;
    }

    public final String getUserToken() {
        return this.userToken;
    }
}
