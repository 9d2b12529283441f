/*
 * Extends the scene property change with a fromUser field. operator, action, changeProperties and
 * cause all come from CMDScenePropertyRes.
 */
package io.agora.rte.internal.sync.cmd;

import com.google.gson.JsonObject;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.AgoraRteFromUserRes;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

@Keep
public final class CMDUserPropertyRes extends CMDScenePropertyRes {


    public final AgoraRteFromUserRes fromUser;

    public final AgoraRteFromUserRes getFromUser() {
        return this.fromUser;
    }

    public CMDUserPropertyRes(CmdUserRes operator, AgoraRteFromUserRes fromUser, int action, Map<String, Object> changeProperties, JsonObject cause) {
        // Java requires this call to run first, so when both changeProperties and fromUser are
        // null, the error is raised for changeProperties before fromUser is examined.
        super(operator, action, changeProperties, cause);
        // The superclass constructor has already null-checked changeProperties, so only
        // fromUser adds a new check here.
        Intrinsics.checkNotNullParameter(fromUser, "fromUser");
        Intrinsics.checkNotNullParameter(changeProperties, "changeProperties");
        this.fromUser = fromUser;
    }
}
