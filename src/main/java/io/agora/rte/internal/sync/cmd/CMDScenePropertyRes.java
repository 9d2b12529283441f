/*
 * Describes a change to scene properties: the operator, an int action code, the map of changed
 * keys and values, and an optional JSON cause. The class is not final, and CMDUserPropertyRes
 * extends it with a fromUser field.
 */
package io.agora.rte.internal.sync.cmd;

import com.google.gson.JsonObject;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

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

    public final JsonObject cause;

    public final JsonObject getCause() {
        return this.cause;
    }

    public final CmdUserRes getOperator() {
        return this.operator;
    }

    public CMDScenePropertyRes(CmdUserRes operator, int action, Map<String, Object> changeProperties, JsonObject cause) {
        // Only changeProperties is checked, so operator and cause may be null; an empty map passes
        // the check.
        Intrinsics.checkNotNullParameter(changeProperties, "changeProperties");
        this.operator = operator;
        this.action = action;
        this.changeProperties = changeProperties;
        this.cause = cause;
    }
}
