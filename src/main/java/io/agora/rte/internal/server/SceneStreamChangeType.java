/*
 * Names the three kinds of stream change: added, modified and removed.
 */
package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

@Keep
public enum SceneStreamChangeType {
    Add,
    Modify,
    Remove
}
