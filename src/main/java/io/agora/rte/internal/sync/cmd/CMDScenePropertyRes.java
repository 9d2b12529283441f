package io.agora.rte.internal.sync.cmd;

import h.f.c.r;

import io.agora.rte.annotation.Keep;

import j.p.c.j_2;

import java.util.Map;

/**
 * The class is not final because CMDUserPropertyRes extends it and reuses this constructor.
 */
@Keep
public class CMDScenePropertyRes {
    public final CmdUserRes operator;
    public final int action;

    public final int getAction() {
        return this.action;
    }

    public final Map<String, Object> changeProperties;

    public final Map<String, Object> getChangeProperties() {
        return this.changeProperties;
    }

    public final r cause;

    public final r getCause() {
        return this.cause;
    }

    public final CmdUserRes getOperator() {
        return this.operator;
    }

    public CMDScenePropertyRes(CmdUserRes operator, int action, Map<String, Object> changeProperties, r cause) {
        // changeProperties is the only argument checked here. The stored map is the caller's own
        // instance, so later changes to it show through the getter.
        j_2.c(changeProperties, "changeProperties");
        this.operator = operator;
        this.action = action;
        this.changeProperties = changeProperties;
        this.cause = cause;
    }
}
