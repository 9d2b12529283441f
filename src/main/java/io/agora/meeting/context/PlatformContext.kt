/*
 * Version getters for the core and its libraries, plus uploadLog, which reports back through a
 * success or a failure callback.
 */
package io.agora.meeting.context

/**
 * 平台信息模块：版本号与日志上传
 */
interface PlatformContext {
    fun getCoreVersionCode(): Int
    fun getCoreVersionName(): String
    fun getRTMVersionName(): String
    fun getRTCVersionName(): String
    fun getWhiteBoardVersionName(): String
    /** 上传日志，成功时返回日志 id */
    fun uploadLog(success: (String) -> Unit, failure: (Throwable) -> Unit)
}
