/*
 * Wraps the server's REST calls in one object that lives for the whole process, with methods that
 * enqueue asynchronous Retrofit calls and report back through AgoraRteCallback. initialize builds
 * one OkHttp client with two interceptors and one Retrofit instance, then creates the four service
 * proxies from it. The object's first use runs initialize, and setServiceBaseUrl runs it again to
 * point all services at a new base. Every request passes first through the header and log-host
 * interceptor, then through the logger. Every method except leaveScene maps the reply the same
 * way: a 2xx body with code 0 is success, another code or a non-2xx reply fails with the server's
 * code, and a transport failure fails with code 1.
 */
package io.agora.rte.internal.server

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object ServerClient {
    /**
     * The default base for every service path; the object starts with it, and setServiceBaseUrl
     * can replace it.
     */
    const val SERVICE_BASE_URL_DEFAULT = "https://api.agora.io"
    /**
     * Counted in seconds and used for both the connect and the read timeout; OkHttp's other
     * timeouts keep their defaults.
     */
    const val TIMEOUT = 30L

    /**
     * The four proxies are nullable only because initialize assigns them after construction. Once
     * the init block has run they are set, and the !! at each call site relies on that.
     */
    private var userService: UserService? = null
    private var sceneService: SceneService? = null
    private var streamService: StreamService? = null
    private var logService: LogService? = null

    /**
     * Must stay declared above the init block. Kotlin runs property initializers and init blocks
     * in source order, so initialize can read this value only because it is already set.
     */
    private var serviceBaseUrl = SERVICE_BASE_URL_DEFAULT
    /**
     * Read inside the interceptor on every request, so setting or clearing it affects the next
     * request without rebuilding the client. It runs on OkHttp's threads and may add or overwrite
     * headers on the copied request.
     */
    var appendHeaders: ((Request.Builder) -> Unit)? = null
    /**
     * A setting: when given, LogService's calls go to this URL's host instead of the one written
     * in LogService.
     */
    var logServiceBaseUrl: String? = null
    /**
     * Only requests whose host equals this name exactly are redirected by logServiceBaseUrl;
     * requests to any other host keep their URL.
     */
    private const val LOG_SERVICE_HOST = "log-api.example"

    init {
        initialize()
    }

    /**
     * Builds everything anew on each call. Calls already enqueued keep the previous client, while
     * calls made afterwards use the new services.
     */
    private fun initialize() {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.apply {
            connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            readTimeout(TIMEOUT, TimeUnit.SECONDS)
            // Rebuilds every request so that extra headers can be appended by the caller
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val original: Request = chain.request()
                    val requestBuilder: Request.Builder = original.newBuilder()
                    requestBuilder.method(original.method, original.body)
                    appendHeaders?.invoke(requestBuilder)
                    // The setting is parsed again for each request, and toHttpUrl throws on a
                    // value that is not an http or https URL. Only scheme, host and port are
                    // copied, so path and query stay as LogService built them, and the setting's
                    // own path is ignored. For example, a setting using http on port 8080 turns an
                    // https request on port 443 into http on port 8080 with the same path.
                    logServiceBaseUrl?.toHttpUrl()?.takeIf { original.url.host == LOG_SERVICE_HOST }?.let {
                        requestBuilder.url(original.url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build())
                    }
                    // The rebuilt request goes to the next interceptor. Because the logger was
                    // added later, it sees the final URL.
                    return chain.proceed(requestBuilder.build())
                }
            })
            val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Logger.i(message)
                }
            })
            // BASIC logs only the request and response lines, not headers or bodies, so headers
            // added through appendHeaders never reach Logger.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            addInterceptor(loggingInterceptor)
        }
        // Retrofit resolves each service path against serviceBaseUrl. baseUrl throws if the URL
        // has a path that does not end in "/".
        val builder = Retrofit.Builder()
        builder.apply {
            client(clientBuilder.build())
            baseUrl(serviceBaseUrl)
            // Gson turns reply bodies into ResponseBody or ObjectResponseBody. Its default
            // settings leave null fields out of request bodies, and a reply it cannot convert
            // reaches onFailure instead of onResponse.
            addConverterFactory(GsonConverterFactory.create())
        }
        val retrofit = builder.build()
        sceneService = retrofit.create(SceneService::class.java)
        userService = retrofit.create(UserService::class.java)
        streamService = retrofit.create(StreamService::class.java)
        logService = retrofit.create(LogService::class.java)
    }

    /**
     * Builds the request only to read the full URL LogService forms for this appId, and never
     * sends it. Interceptors run only when a call is executed, so neither appendHeaders nor
     * logServiceBaseUrl shapes this string.
     */
    fun logStsCallbackUrl(appId: String): String {
        val call = logService!!.logStsCallback(appId)
        val request = call.request()
        return request.url.toString()
    }

    fun addUserProperties(appId: String, sceneId: String, userId: String, properties: MutableMap<String, Any>,
                          cause: MutableMap<String, Any>, callback: AgoraRteCallback<Void>) {
        // The property values and the cause map are sent together in one request body.
        val call = userService!!.addUserProperties(appId, sceneId, userId, AddUserPropertyRequest(properties, cause))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A 2xx response carries body() and no errorBody(), and a non-2xx one the reverse,
                // so at most one of the two branches below runs. Success needs the server code 0,
                // not only an HTTP 2xx; another code fails with the server's code and msg.
                response.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(null)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                response.errorBody()?.let { callback.fail(errorOf(response, it)) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Network errors, timeouts and reply bodies that cannot be converted all arrive
                // here and fail with code 1 and the throwable's message, which may be null.
                callback.fail(AgoraRteError(1, t.message))
            }

        })
    }

    fun createOrUpdateStream(token: String, appId: String, sceneId: String, userId: String,
                             streamId: String, streamName: String?, videoSourceType: Int?, audioSourceType: Int?,
                             videoState: Int?, audioState: Int?, callback: AgoraRteCallback<Void>) {
        // Because Gson leaves out null fields, only the stream attributes given as non-null are
        // sent. A caller can therefore change, say, just audioState by passing null for the rest.
        val request = StreamStatusRequest(streamName, videoSourceType, audioSourceType, videoState, audioState)
        val call = streamService!!.createOrUpdateStreamInfo(token, appId, sceneId, userId, streamId, request)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(null)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                response.errorBody()?.let { callback.fail(errorOf(response, it)) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }

        })
    }

    fun deleteStream(token: String, appId: String, sceneId: String, userId: String,
                             streamId: String, callback: AgoraRteCallback<Void>) {
        // No request body; the stream is identified only by the ids passed to the call.
        val call = streamService!!.deleteStream(token, appId, sceneId, userId, streamId)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(null)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                response.errorBody()?.let { callback.fail(errorOf(response, it)) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }

        })
    }

    fun deleteUserProperties(appId: String, sceneId: String, userId: String, properties: List<String>,
                             cause: MutableMap<String, Any>, callback: AgoraRteCallback<Void>) {
        // Unlike addUserProperties, this call sends only property names, with no values; the cause
        // map is sent with it.
        val call = userService!!.deleteUserProperties(appId, sceneId, userId,
            DeleteUserPropertyRequest(properties, cause))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(null)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                response.errorBody()?.let { callback.fail(errorOf(response, it)) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }
        })
    }

    fun updateUserMuteState(appId: String, sceneId: String, userId: String, userName: String, muteChat: Int,
                            role: String, callback: AgoraRteCallback<Void>) {
        // userName, muteChat and role are all required here and go out together in one body.
        val call = userService!!.updateUserMuteState(appId, sceneId, userId, AgoraRteUserStatusBody(userName, muteChat, role))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(null)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                response.errorBody()?.let { callback.fail(errorOf(response, it)) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }
        })
    }

    /** Tells the scene server that the user leaves, so that the others get the user-left event; a failure is only logged. */
    fun leaveScene(appId: String, sceneId: String, userId: String) {
        userService!!.leaveScene(appId, sceneId, userId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A 2xx reply is not examined, so a body code other than 0 goes unlogged. string()
                // consumes the error stream.
                response.errorBody()?.let { Logger.w("leave scene failed: ${it.string()}") }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.w("leave scene failed: ${t.message}")
            }
        })
    }

    fun fetchSequence(req: SequenceRequest, callback: AgoraRteCallback<SequenceListRes<Any>>) {
        // nextId and count are passed through unchecked, together with the token, app id and scene
        // id taken from req.
        val call = sceneService!!.fetchLostSequences(req.token, req.appId, req.sceneId,
            req.nextId, req.count)
        call.enqueue(object : Callback<ObjectResponseBody<SequenceListRes<Any>>> {
            override fun onResponse(call: Call<ObjectResponseBody<SequenceListRes<Any>>>,
                                    res: Response<ObjectResponseBody<SequenceListRes<Any>>>) {
                res.body()?.let { body ->
                    if (body.code == 0) {
                        // body.data is passed on as Gson parsed it, so a code-0 reply without data
                        // calls success with null.
                        callback.success(body.data)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                res.errorBody()?.let { callback.fail(errorOf(res, it)) }
            }

            override fun onFailure(call: Call<ObjectResponseBody<SequenceListRes<Any>>>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }

        })
    }

    fun fetchSnapshot(req: SnapshotRequest, callback: AgoraRteCallback<SequenceSnapshotRes>) {
        // Only the token, appId and roomUuid of req are used.
        val call = sceneService!!.fetchSnapshot(req.token, req.appId, req.roomUuid)
        call.enqueue(object : Callback<ObjectResponseBody<SequenceSnapshotRes>> {
            override fun onResponse(call: Call<ObjectResponseBody<SequenceSnapshotRes>>,
                                    res: Response<ObjectResponseBody<SequenceSnapshotRes>>) {
                res.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(body.data)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                res.errorBody()?.let { callback.fail(errorOf(res, it)) }
            }

            override fun onFailure(call: Call<ObjectResponseBody<SequenceSnapshotRes>>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }
        })
    }

    fun join(req: JoinSceneRequest, callback: AgoraRteCallback<AgoraRteSceneEntryRes>) {
        // Only name, role and stream id go into the body; the app, room and user ids are separate
        // call arguments.
        val body = SceneJoinBody(req.userName, req.role, req.streamUuid)
        val call = userService!!.join(req.appId, req.roomUuid, req.userUuid, body)
        call.enqueue(object : Callback<ObjectResponseBody<AgoraRteSceneEntryRes>> {
            override fun onResponse(call: Call<ObjectResponseBody<AgoraRteSceneEntryRes>>,
                                    res: Response<ObjectResponseBody<AgoraRteSceneEntryRes>>) {
                res.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(body.data)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                res.errorBody()?.let { callback.fail(errorOf(res, it)) }
            }

            override fun onFailure(call: Call<ObjectResponseBody<AgoraRteSceneEntryRes>>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }
        })
    }

    fun logGetOssParams(appId: String, req: OssReq, callback: AgoraRteCallback<OssResp>) {
        val call = logService!!.getOssParams(appId, req)
        call.enqueue(object : Callback<ObjectResponseBody<OssResp>> {
            override fun onResponse(call: Call<ObjectResponseBody<OssResp>>,
                                    res: Response<ObjectResponseBody<OssResp>>) {
                res.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(body.data)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                res.errorBody()?.let { callback.fail(errorOf(res, it)) }
            }

            override fun onFailure(call: Call<ObjectResponseBody<OssResp>>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }
        })
    }

    /**
     * Unlike the stream and chat calls, login takes no token, only appId and userId.
     */
    fun login(appId: String, userId: String, callback: AgoraRteCallback<LoginRes>) {
        val call = sceneService!!.login(appId, userId)
        call.enqueue(object : Callback<ObjectResponseBody<LoginRes>> {
            override fun onResponse(call: Call<ObjectResponseBody<LoginRes>>,
                                    res: Response<ObjectResponseBody<LoginRes>>) {
                res.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(body.data)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                res.errorBody()?.let { callback.fail(errorOf(res, it)) }
            }

            override fun onFailure(call: Call<ObjectResponseBody<LoginRes>>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }
        })
    }

    fun sendChannelChatMessage(token: String, appId: String, sceneId: String, message: String,
                               callback: AgoraRteCallback<Void>) {
        // The second field of RoomMsgBody is always null in this call.
        val body = RoomMsgBody(message, null)
        val call = sceneService!!.sendSceneChatMessage(token, appId, sceneId, body)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.let { body ->
                    if (body.code == 0) {
                        callback.success(null)
                    } else {
                        callback.fail(AgoraRteError(body.code, body.msg))
                    }
                }
                response.errorBody()?.let { callback.fail(errorOf(response, it)) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.fail(AgoraRteError(1, t.message))
            }

        })
    }

    /**
     * The failure of a non-2xx reply: the server's code and msg, or the HTTP status when the error
     * body is empty or not JSON. string() consumes the error stream, which can be read only once.
     */
    private fun errorOf(res: Response<*>, errorBody: okhttp3.ResponseBody): AgoraRteError {
        // A JsonParseException is caught here, so malformed JSON falls back to the HTTP status.
        // For example, a 502 error page in HTML yields code 502, while a 400 whose body holds code
        // and msg yields those two values.
        val body = try { Gson().fromJson(errorBody.string(), ResponseBody::class.java) } catch (e: JsonParseException) { null }
        // message() is the HTTP reason phrase, which OkHttp leaves empty for HTTP/2 replies.
        return body?.let { AgoraRteError(it.code, it.msg) } ?: AgoraRteError(res.code(), res.message())
    }

    fun setServiceBaseUrl(baseUrl: String) {
        // An empty string or the current value is ignored, so repeating the call does not rebuild
        // the client. Any other value is stored, and initialize recreates all four services
        // against it.
        if (baseUrl.isNotEmpty() && baseUrl != serviceBaseUrl) {
            serviceBaseUrl = baseUrl
            initialize()
        }
    }
}
