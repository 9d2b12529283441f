/*
 * Delivers an asynchronous result: success may carry null, and failure always carries an error.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
interface AgoraRteCallback<T> {
    fun success(param: T?)

    fun fail(error: AgoraRteError)
}
