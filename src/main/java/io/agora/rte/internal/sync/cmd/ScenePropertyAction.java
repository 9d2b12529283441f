/*
 * Scene property change kinds on the wire: Insert is 1 and Delete is 2.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

@Keep
public enum ScenePropertyAction {
    Insert(1),
    Delete(2);
    public final int value;

    ScenePropertyAction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
