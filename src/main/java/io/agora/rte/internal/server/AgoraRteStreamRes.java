/*
 * Extends the base stream record with the owning user, held as an AgoraRteFromUserRes that is
 * never null.
 */
package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class AgoraRteStreamRes extends AgoraRteBaseStreamRes {
    public AgoraRteFromUserRes fromUser;

    /**
     * The five numeric arguments are primitives and are boxed here, so a record built this way
     * starts with non-null source types, states and updateTime, and among the numeric fields only
     * state may start null. Java requires the super call first, so fromUser is checked only after
     * the base fields are set.
     */
    public AgoraRteStreamRes(AgoraRteFromUserRes fromUser, String streamUuid, String streamName, int videoSourceType, int audioSourceType, int videoState, int audioState, long updateTime, Integer state) {
        super(streamUuid, streamName, Integer.valueOf(videoSourceType), Integer.valueOf(audioSourceType), Integer.valueOf(videoState), Integer.valueOf(audioState), Long.valueOf(updateTime), state);
        Intrinsics.checkNotNullParameter(fromUser, "fromUser");
        Intrinsics.checkNotNullParameter(streamUuid, "streamUuid");
        this.fromUser = fromUser;
    }

    public final AgoraRteFromUserRes getFromUser() {
        return this.fromUser;
    }

    /**
     * Null-checked, as in the constructor.
     */
    public final void setFromUser(AgoraRteFromUserRes fromUser) {
        Intrinsics.checkNotNullParameter(fromUser, "<set-?>");
        this.fromUser = fromUser;
    }
}
