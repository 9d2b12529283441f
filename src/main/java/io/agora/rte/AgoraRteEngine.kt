/*
 * Owns one messaging manager and one RTC manager, both built from the app id, and shares them with
 * every scene it creates and with its local media tracks. create is the only way to get an engine.
 * It applies any backend URLs, builds the engine, logs in to the backend for a messaging token,
 * then logs in to messaging. The engine reaches the caller only after both logins succeed. destroy
 * logs out, then releases both managers.
 */
package io.agora.rte

import android.content.Context
import io.agora.rte.annotation.Keep
import io.agora.rte.internal.impl.AgoraRteSceneImpl
import io.agora.rte.internal.impl.RtcManager
import io.agora.rte.internal.impl.RtmManager
import io.agora.rte.internal.server.LoginRes
import io.agora.rte.internal.server.ServerClient

/**
 * One user's engine: its messaging client, logged in, its RTC engine and local tracks, and the
 * scenes it creates.
 */
@Keep
class AgoraRteEngine private constructor(context: Context, private val config: AgoraRteEngineConfig) {
    /**
     * Both managers are created in the constructor, before any login is attempted.
     */
    private val rtmManager = RtmManager(context, config.appId)
    private val rtcManager = RtcManager(context, config.appId)
    val agoraRteMediaControl = AgoraRteMediaControl(rtcManager)

    fun createAgoraRteScene(sceneConfig: AgoraRteSceneConfig): AgoraRteScene {
        val scene = AgoraRteSceneImpl(config.appId, sceneConfig.sceneId, config.userId, rtmManager, rtcManager)
        scene.setRteEngine(this)
        return scene
    }

    fun setEngineEventListener(listener: AgoraRteEngineEventListener) {
        rtmManager.setEngineEventListener(listener)
    }

    fun destroy() {
        rtmManager.logout()
        rtmManager.destroy()
        rtcManager.destroy()
    }

    companion object {
        /**
         * Logs the user in to the backend, then to the messaging service with the token it gives.
         */
        @JvmStatic
        fun create(context: Context, config: AgoraRteEngineConfig, callback: AgoraRteCallback<AgoraRteEngine>) {
            // A null URL keeps whatever an earlier create set, because these values live on
            // ServerClient itself and not on each engine.
            config.serviceBaseUrl?.let { ServerClient.setServiceBaseUrl(it) }
            config.logServiceBaseUrl?.let { ServerClient.logServiceBaseUrl = it }
            val engine = AgoraRteEngine(context, config)
            ServerClient.login(config.appId, config.userId, object : AgoraRteCallback<LoginRes> {
                override fun success(param: LoginRes?) {
                    // A success with no result is reported as a failure with code -1.
                    val res = param ?: return callback.fail(AgoraRteError(-1, "no login result"))
                    engine.rtmManager.login(res.rtmToken, config.userId, object : AgoraRteCallback<Void> {
                        override fun success(param: Void?) {
                            callback.success(engine)
                        }

                        override fun fail(error: AgoraRteError) {
                            callback.fail(error)
                        }
                    })
                }

                override fun fail(error: AgoraRteError) {
                    callback.fail(error)
                }
            })
        }
    }
}
