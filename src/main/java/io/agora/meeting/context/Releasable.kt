/*
 * The companion's release lets callers pass a nullable value without their own null check.
 */
package io.agora.meeting.context

/**
 * 可释放资源
 */
interface Releasable {
    fun release()

    companion object {
        /** 释放 [releasable]，为空时不做任何事 */
        fun release(releasable: Releasable?) {
            releasable?.release()
        }
    }
}
