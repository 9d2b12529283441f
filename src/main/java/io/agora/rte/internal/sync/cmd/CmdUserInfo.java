/*
 * Mutable user description that toAgoraRteUserInfo turns into an InternalAgoraRteUserInfo.
 * streamUuid starts unset and must be given through setStreamUuid before getStreamUuid or
 * toAgoraRteUserInfo is called, or those calls throw.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.InternalAgoraRteUserInfo;
import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

@Keep
public final class CmdUserInfo {
    public String streamUuid;
    public final String userUuid;
    public final String userName;
    public final String role;
    /**
     * Nullable and given no default, so null stays null through isChatAllowed.
     */
    public Boolean isChatAllowed;
    public Map<String, Object> userProperties;

    public CmdUserInfo(String userUuid, String userName, String role, Boolean isChatAllowed) {
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(role, "role");
        this.userUuid = userUuid;
        this.userName = userName;
        this.role = role;
        this.isChatAllowed = isChatAllowed;
        // Properties start as an empty insertion-ordered map, and setUserProperties rejects null.
        this.userProperties = new LinkedHashMap<>();
    }

    public final String getRole() {
        return this.role;
    }

    public final String getStreamUuid() {
        String streamUuid = this.streamUuid;
        if (streamUuid != null) {
            return streamUuid;
        }
        // Reached only when streamUuid was never set. If throwUninitializedPropertyAccessException
        // returned, throw null would raise a NullPointerException, so no null is ever returned.
        Intrinsics.throwUninitializedPropertyAccessException("streamUuid");
        throw null;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final Map<String, Object> getUserProperties() {
        return this.userProperties;
    }

    public final String getUserUuid() {
        return this.userUuid;
    }

    public final Boolean isChatAllowed() {
        return this.isChatAllowed;
    }

    public final void setChatAllowed(Boolean isChatAllowed) {
        this.isChatAllowed = isChatAllowed;
    }

    public final void setStreamUuid(String streamUuid) {
        // Null is rejected, so once set, streamUuid cannot be cleared through this setter.
        Intrinsics.checkNotNullParameter(streamUuid, "<set-?>");
        this.streamUuid = streamUuid;
    }

    public final void setUserProperties(Map<String, Object> userProperties) {
        Intrinsics.checkNotNullParameter(userProperties, "<set-?>");
        this.userProperties = userProperties;
    }

    public final InternalAgoraRteUserInfo toAgoraRteUserInfo() {
        String userUuid = this.userUuid;
        String userName = this.userName;
        String role = this.role;
        String streamUuid = this.streamUuid;
        if (streamUuid != null) {
            // isChatAllowed is not carried over, and the update time is always 0.
            return new InternalAgoraRteUserInfo(userUuid, userName, role, streamUuid, this.userProperties, Long.valueOf(0L));
        }
        // Same failure as getStreamUuid when streamUuid was never set.
        Intrinsics.throwUninitializedPropertyAccessException("streamUuid");
        throw null;
    }
}
