package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * The entry response's system settings; nothing reads them.
 */
@Keep
internal class SceneEntrySysConfigRes
