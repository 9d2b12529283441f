/*
 * Asks the log service for an upload policy, zips whichever of the three log files exist into
 * memory, and sends the zip by PUT to the policy's host plus key. Every path ends in one of the
 * two lambdas: success with the key, or failure with a cause.
 */
package io.agora.meeting.core.provider

import android.content.Context
import io.agora.meeting.core.exception.RteException
import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.LogUtil
import io.agora.rte.internal.server.OssReq
import io.agora.rte.internal.server.OssResp
import io.agora.rte.internal.server.ServerClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Uploads the SDKs' and the core's log files, zipped, where the log service's policy says; the key
 * the log is stored under is its id.
 */
class ReportProvider(private val context: Context, private val appId: String) {

    fun uploadLog(success: (String) -> Unit, failure: (Throwable) -> Unit) {
        ServerClient.logGetOssParams(appId, OssReq("zip"), object : AgoraRteCallback<OssResp> {
            override fun success(param: OssResp?) {
                // A missing policy fails with code -1 instead of a network error.
                val oss = param ?: return failure(RteException(-1, "no upload policy"))
                // The logs are zipped only after a policy has arrived, and the URL is the host and
                // key joined with no separator.
                val request = Request.Builder().url(oss.host + oss.ossKey).put(zipLogs().toRequestBody()).build()
                // enqueue runs these callbacks on OkHttp's threads, not on the main thread.
                OkHttpClient().newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        failure(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            // A reply outside the 2xx range fails with its HTTP code and message;
                            // use closes the response in every case.
                            if (it.isSuccessful) success(oss.ossKey) else failure(RteException(it.code, it.message))
                        }
                    }
                })
            }

            override fun fail(error: AgoraRteError) {
                failure(RteException(error.code, error.message ?: "fail to get the upload policy"))
            }
        })
    }

    private fun zipLogs(): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            listOf(LogUtil.rtcLogFilePath(context), LogUtil.rtmLogFilePath(context), LogUtil.meetingLogFilePath(context)).map(::File).filter { it.exists() }
                .forEach { file ->
                    zip.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
        }
        // The bytes are read only after use has closed the zip, so the finished archive, central
        // directory included, is captured.
        return bytes.toByteArray()
    }
}
