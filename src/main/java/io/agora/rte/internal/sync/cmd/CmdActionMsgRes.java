/*
 * Describes an action on a process: the processUuid, an int action code, a timeout, the user and
 * room it came from, and a payload map. UserService.startAction and stopAction also take a
 * processUuid path value.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.SnapshotSceneInfoRes;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

@Keep
public final class CmdActionMsgRes {
    public final String processUuid;
    public final int action;

    public final long getTimeout() {
        return this.timeout;
    }

    /**
     * Stored as given, with no unit or lower bound enforced, so 0 or a negative value is kept.
     */
    public final long timeout;

    public final CmdUserInfo getFromUser() {
        return fromUser;
    }

    public final CmdUserInfo fromUser;
    public final SnapshotSceneInfoRes fromRoom;
    public final Map<String, Object> payload;

    public final int getAction() {
        return this.action;
    }

    public final SnapshotSceneInfoRes getFromRoom() {
        return this.fromRoom;
    }

    public final Map<String, Object> getPayload() {
        return this.payload;
    }

    public final String getProcessUuid() {
        return this.processUuid;
    }

    public CmdActionMsgRes(String processUuid, int action, long timeout, CmdUserInfo fromUser, SnapshotSceneInfoRes fromRoom, Map<String, ? extends Object> payload) {
        Intrinsics.checkNotNullParameter(processUuid, "processUuid");
        Intrinsics.checkNotNullParameter(fromUser, "fromUser");
        // payload is not checked and may be null, while processUuid, fromUser and fromRoom are
        // checked.
        Intrinsics.checkNotNullParameter(fromRoom, "fromRoom");
        this.processUuid = processUuid;
        this.action = action;
        this.timeout = timeout;
        this.fromUser = fromUser;
        this.fromRoom = fromRoom;
        // An unchecked cast of the caller's map; the same instance is kept, not copied.
        this.payload = (Map<String, Object>) payload;
    }
}
