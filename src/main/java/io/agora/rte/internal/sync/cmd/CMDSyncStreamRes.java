/*
 * Holds one stream's state as sent during synchronisation: its uuid and name, its video and audio
 * source types and states, its update time and an int state code. Only the two strings are
 * null-checked; every other value is a primitive stored as given.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CMDSyncStreamRes {
    public final String streamUuid;
    public final String streamName;
    public final int videoSourceType;
    public final int audioSourceType;
    /**
     * videoState and audioState are raw ints. AgoraRteVideoState.Companion.getType and
     * AgoraRteAudioState.Companion.getType can map them to enum constants, and both turn any
     * unknown code into Off.
     */
    public final int videoState;
    public final int audioState;
    public final long updateTime;
    /**
     * Kept apart from videoState and audioState. This class does not interpret it, so any int is
     * accepted.
     */
    public final int state;

    public CMDSyncStreamRes(String streamUuid, final String streamName, int videoSourceType, int audioSourceType, int videoState, int audioState, long updateTime, int state) {
        Intrinsics.checkNotNullParameter(streamUuid, "streamUuid");
        Intrinsics.checkNotNullParameter(streamName, "streamName");
            this.streamUuid = streamUuid;
            this.streamName = streamName;
        this.videoSourceType = videoSourceType;
        this.audioSourceType = audioSourceType;
        this.videoState = videoState;
        this.audioState = audioState;
        this.updateTime = updateTime;
        this.state = state;
    }

    public final int getAudioSourceType() {
        return this.audioSourceType;
    }

    public final int getAudioState() {
        return this.audioState;
    }

    public final int getState() {
        return this.state;
    }

    public final String getStreamName() {
        return this.streamName;
    }

    public final String getStreamUuid() {
        return this.streamUuid;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final int getVideoSourceType() {
        return this.videoSourceType;
    }

    public final int getVideoState() {
        return this.videoState;
    }
}
