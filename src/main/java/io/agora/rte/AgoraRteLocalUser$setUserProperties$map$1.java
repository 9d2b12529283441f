package io.agora.rte;

import h.f.c.e0.a;

import java.util.Map;

/**
 * Its getType() supplies the Map<String, ?> target type used when parsing nextKey.
 */
public final class AgoraRteLocalUser$setUserProperties$map$1 extends a<Map<String, ? extends Object>> {
}
