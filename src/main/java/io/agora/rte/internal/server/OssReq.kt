package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * Asks the log service where a log file of this extension is to be uploaded.
 */
@Keep
internal data class OssReq(
    val fileExt: String
)
