/*
 * Property change kinds with fixed integer codes: Update is 1, Delete is 2.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

@Keep
public enum PropertyChangeType {
    Update(1),
    Delete(2);
    public final int value;

    PropertyChangeType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
