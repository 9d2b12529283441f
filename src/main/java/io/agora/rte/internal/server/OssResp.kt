package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * Where the log service takes the upload: the URL and the key the file is stored under.
 */
@Keep
internal data class OssResp(
    val host: String,
    val ossKey: String
)
