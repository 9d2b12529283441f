/*
 * Immutable scene state record that pairs an integer state with its start time and a CmdUserRes
 * operator; the constructor throws if operator is null.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CmdSceneState {
    public final int state;
    public final long startTime;
    public final CmdUserRes operator;

    public CmdSceneState(int state, long startTime, CmdUserRes operator) {
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.state = state;
        this.startTime = startTime;
        this.operator = operator;
    }

    public final CmdUserRes getOperator() {
        return this.operator;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getState() {
        return this.state;
    }
}
