/*
 * Immutable user record from a scene snapshot that also carries the user's streams. It converts
 * itself into an InternalAgoraRteUserInfo and its streams into AgoraRteStreamInfo objects,
 * stamping each stream with this user's inherited identity.
 */
package io.agora.rte.internal.server;

import io.agora.rte.AgoraRteStreamInfo;
import io.agora.rte.InternalAgoraRteUserInfo;
import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public final class SnapshotSceneUserRes extends BaseUserInfoRes {
    public final int muteChat;
    public final int state;
    public final String streamUuid;
    /**
     * Not null-checked, unlike the other reference fields apart from updateTime, so it may be
     * null.
     */
    public final List<SnapshotSceneStreamRes> streams;
    public final Long updateTime;
    public final Map<String, Object> userProperties;

    public SnapshotSceneUserRes(String userUuid, String userName, String role, int muteChat, Map<String, Object> userProperties, Long updateTime, String streamUuid, int state, List<SnapshotSceneStreamRes> streams) {
        super(userUuid, userName, role);
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(userProperties, "userProperties");
        Intrinsics.checkNotNullParameter(streamUuid, "streamUuid");
        this.muteChat = muteChat;
        this.userProperties = userProperties;
        this.updateTime = updateTime;
        this.streamUuid = streamUuid;
        this.state = state;
        this.streams = streams;
    }

    /**
     * Builds a new list on each call, and a null stream list gives an empty result rather than
     * null. Each stream is converted with this user's uuid, name and role, so two streams give two
     * infos owned by the same user. A null entry inside the list throws NullPointerException at
     * the conversion call.
     */
    public final List<AgoraRteStreamInfo> getAgoraRteStreamInfo() {
        List<AgoraRteStreamInfo> result = new ArrayList<>();
        List<SnapshotSceneStreamRes> list = this.streams;
        if (list != null) {
            for (SnapshotSceneStreamRes stream : list) {
                result.add(stream.toAgoraRteStreamInfo(getUserUuid(), getUserName(), getRole()));
            }
        }
        return result;
    }

    public final int getMuteChat() {
        return this.muteChat;
    }

    public final int getState() {
        return this.state;
    }

    public final String getStreamUuid() {
        return this.streamUuid;
    }

    public final List<SnapshotSceneStreamRes> getStreams() {
        return this.streams;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final Map<String, Object> getUserProperties() {
        return this.userProperties;
    }

    /**
     * Unlike AgoraRteFromUserRes.toAgoraRteUserInfo, this fills in the stream uuid, user
     * properties and update time.
     */
    public final InternalAgoraRteUserInfo toAgoraRteUserInfo() {
        return new InternalAgoraRteUserInfo(getUserUuid(), getUserName(), getRole(), this.streamUuid, this.userProperties, this.updateTime);
    }
}
