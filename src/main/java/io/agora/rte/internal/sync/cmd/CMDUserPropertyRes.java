package io.agora.rte.internal.sync.cmd;

import h.f.c.r;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.AgoraRteFromUserRes;

import j.p.c.j_2;

import java.util.Map;

/**
 * This adds fromUser to the operator, action, properties and cause held by CMDScenePropertyRes.
 */
@Keep
public final class CMDUserPropertyRes extends CMDScenePropertyRes {


    public final AgoraRteFromUserRes fromUser;

    public final AgoraRteFromUserRes getFromUser() {
        return this.fromUser;
    }

    public CMDUserPropertyRes(CmdUserRes operator, AgoraRteFromUserRes fromUser, int action, Map<String, Object> changeProperties, r cause) {
        super(operator, action, changeProperties, cause);
        // The superclass constructor has already passed changeProperties to j_2.c, so only
        // fromUser adds a new check here.
        j_2.c(fromUser, "fromUser");
        j_2.c(changeProperties, "changeProperties");
        this.fromUser = fromUser;
    }
}
