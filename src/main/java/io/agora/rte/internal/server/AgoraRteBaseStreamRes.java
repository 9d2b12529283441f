/*
 * Holds one stream's fields as received, with source types and states kept as raw boxed integers,
 * and converts them into an AgoraRteStreamInfo for a given owner. Every field is public and
 * mutable. The constructor and its setter keep only streamUuid non-null. toAgoraRteStreamInfo maps
 * each raw number to a typed value and pairs the stream with an InternalAgoraRteUserInfo built
 * from the caller's user identity.
 */
package io.agora.rte.internal.server;

import io.agora.rte.AgoraRteAudioSourceType;
import io.agora.rte.AgoraRteStreamInfo;
import io.agora.rte.AgoraRteVideoSourceType;
import io.agora.rte.InternalAgoraRteUserInfo;
import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.sync.cmd.AgoraRteAudioState;
import io.agora.rte.internal.sync.cmd.AgoraRteVideoState;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class AgoraRteBaseStreamRes {
    public String streamUuid;

    public String streamName;

    public Integer videoSourceType;

    public Integer audioSourceType;

    public Integer videoState;

    public Integer audioState;

    public Integer state;

    public Long updateTime;

    /**
     * Parameter order differs from field order: updateTime comes before state, so positional
     * callers must pass audioState, updateTime, state in that order, as AgoraRteStreamRes does.
     */
    public AgoraRteBaseStreamRes(String streamUuid, String streamName, Integer videoSourceType, Integer audioSourceType, Integer videoState,
                                 Integer audioState, Long updateTime, Integer state) {
        // Only streamUuid is null-checked here; the other arguments are stored as given, nulls
        // included.
        Intrinsics.checkNotNullParameter(streamUuid, "streamUuid");
        this.streamUuid = streamUuid;
        this.streamName = streamName;
        this.videoSourceType = videoSourceType;
        this.audioSourceType = audioSourceType;
        this.videoState = videoState;
        this.audioState = audioState;
        this.updateTime = updateTime;
        this.state = state;
    }

    public final Integer getAudioSourceType() {
        return audioSourceType;
    }

    public final Integer getAudioState() {
        return audioState;
    }

    public final Integer getState() {
        return state;
    }

    public final String getStreamName() {
        return streamName;
    }

    public final String getStreamUuid() {
        return streamUuid;
    }

    public final Long getUpdateTime() {
        return updateTime;
    }

    public final Integer getVideoSourceType() {
        return videoSourceType;
    }

    public final Integer getVideoState() {
        return videoState;
    }

    public final void setAudioSourceType(Integer audioSourceType) {
        this.audioSourceType = audioSourceType;
    }

    public final void setAudioState(Integer audioState) {
        this.audioState = audioState;
    }

    public final void setState(Integer state) {
        this.state = state;
    }

    public final void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    /**
     * Keeps the constructor's guarantee that streamUuid is never null; the other setters accept
     * null.
     */
    public final void setStreamUuid(String streamUuid) {
        Intrinsics.checkNotNullParameter(streamUuid, "<set-?>");
        this.streamUuid = streamUuid;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVideoSourceType(Integer videoSourceType) {
        this.videoSourceType = videoSourceType;
    }

    public final void setVideoState(Integer videoState) {
        this.videoState = videoState;
    }

    /**
     * Builds a stream info owned by the given user, and all three identity arguments must be
     * non-null. It reads the fields at call time, so later setter calls do not reach an info
     * already built.
     */
    public final AgoraRteStreamInfo toAgoraRteStreamInfo(String userId, String userName, String role) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(role, "role");
        Integer num = this.videoSourceType;
        // A null source type becomes none; any other number goes to getType, so an unknown number
        // is handled there, not here.
        AgoraRteVideoSourceType type = num == null ? AgoraRteVideoSourceType.none
                : AgoraRteVideoSourceType.Companion.getType(num);
        num = this.audioSourceType;
        AgoraRteAudioSourceType type2 = num == null ? AgoraRteAudioSourceType.none
                : AgoraRteAudioSourceType.Companion.getType(num);
        // A missing state counts as closed
        num = this.videoState;
        // The null test runs first, so intValue is never called on null; any number other than the
        // Open value, such as a closed or unknown state, yields false.
        boolean videoOpen = num != null && num.intValue() == AgoraRteVideoState.Open.getValue();
        num = this.audioState;
        boolean audioOpen = num != null && num.intValue() == AgoraRteAudioState.Open.getValue();
        // The owner info carries this stream's uuid and updateTime, and null in the slot that
        // SnapshotSceneUserRes fills with user properties.
        InternalAgoraRteUserInfo userInfo = new InternalAgoraRteUserInfo(userId, userName, role, this.streamUuid, null, this.updateTime);
        return new AgoraRteStreamInfo(userInfo, this.streamUuid, this.streamName, type, type2, videoOpen, audioOpen, this.updateTime);
    }
}
