/*
 * Kinds of stream change in a sync command; value is the number on the wire: Add 1, Modify 2,
 * Remove 3.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

@Keep
public enum CMDStreamAction {
    Add(1),
    Modify(2),
    Remove(3);
    public final int value;

    CMDStreamAction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
