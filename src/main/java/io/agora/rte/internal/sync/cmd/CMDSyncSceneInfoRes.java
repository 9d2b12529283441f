/*
 * Bundles a scene snapshot for synchronisation: its SceneInfo, its entry state and its property
 * map, all of which are required at construction.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.SceneEntryStateRes;
import io.agora.rte.internal.server.SceneInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * All three arguments are null-checked before assignment.
 */
@Keep
public final class CMDSyncSceneInfoRes {
    public final SceneInfo roomInfo;
    public final SceneEntryStateRes roomState;
    public final Map<String, Object> roomProperties;

    public CMDSyncSceneInfoRes(SceneInfo roomInfo, SceneEntryStateRes roomState, Map<String, ? extends Object> roomProperties) {
        Intrinsics.checkNotNullParameter(roomInfo, "roomInfo");
        Intrinsics.checkNotNullParameter(roomState, "roomState");
        Intrinsics.checkNotNullParameter(roomProperties, "roomProperties");
        this.roomInfo = roomInfo;
        this.roomState = roomState;
        // The unchecked cast lets a caller pass a Map<String, ? extends Object>. The same map
        // object is kept and no entries are copied, so later changes by the caller show through
        // getRoomProperties().
        this.roomProperties = (Map<String, Object>) roomProperties;
    }

    public final SceneInfo getRoomInfo() {
        return this.roomInfo;
    }

    public final Map<String, Object> getRoomProperties() {
        return this.roomProperties;
    }

    public final SceneEntryStateRes getRoomState() {
        return this.roomState;
    }
}
