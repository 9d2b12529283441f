/*
 * Finishes joining a scene once the server entry request returns. From the entry's user data it
 * builds the AgoraRteLocalUser and stores the user token on the scene. It then starts the RTC join
 * and the RTM channel join without waiting for either to finish. Each channel's success records
 * itself in the shared joinResult and calls doIfJoinSuccess. Any failure, from the server or from
 * either channel, goes to handleJoinFail with the caller's callback, so the caller can hear of one
 * attempt from more than one path.
 */
package io.agora.rte.internal.impl

import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.AgoraRteLocalUser
import io.agora.rte.Logger
import io.agora.rte.internal.server.AgoraRteSceneEntryRes

internal class JoinCallback(
    private val impl: AgoraRteSceneImpl,
    private val callback: AgoraRteCallback<AgoraRteLocalUser>
) : AgoraRteCallback<AgoraRteSceneEntryRes> {
    override fun fail(error: AgoraRteError) {
        Logger.e("AgoraRteScene join server fail, ${error.code} ${error.message}")
        // A failed server entry never starts either channel join.
        impl.handleJoinFail(error, callback)
    }

    override fun success(res: AgoraRteSceneEntryRes?) {
        res?.let { entry ->
            val localUser = AgoraRteLocalUser(
                impl.appId,
                entry.user.userUuid,
                entry.user.userName,
                entry.user.role,
                entry.user.userProperties,
                entry.user.updateTime,
                entry.user.streamUuid,
                entry.user.userToken
            )
            Logger.i("AgoraRteScene join server success")
            Logger.d("app id ${impl.appId}")
            Logger.d("user id ${entry.user.userUuid}")
            Logger.d("stream id ${entry.user.streamUuid}")
            Logger.e("room id ${impl.sceneId}")

            // The token is stored before any channel join begins.
            impl.userToken = entry.user.userToken

            // The stream id string becomes the RTC uid through Converter.stringToSignedInt. A null
            // streamId gives uid 0.
            val rtcUid = localUser.streamId?.let { Converter.stringToSignedInt(it) } ?: 0

            Logger.d("rtc uid $rtcUid to join rtc channel")

            // The RTC and RTM joins run at the same time. The order their callbacks arrive in is
            // not fixed.
            impl.rtcManager.join(impl.sceneId,
                entry.user.rtcToken,
                rtcUid,
                null,
                object : AgoraRteCallback<Void> {
                    override fun fail(error: AgoraRteError) {
                        Logger.e("AgoraRteScene join rtc channel fails ${error.code} ${error.message}")
                        impl.handleJoinFail(error, callback)
                    }

                    override fun success(v: Void?) {
                        Logger.d("join rtc channel successfully")
                        //Default mute audio/video
                        impl.rtcManager.muteLocalVideoStream(true)
                        impl.rtcManager.muteLocalAudioStream(true)
                        // Each success path sets its joinResult flag and calls doIfJoinSuccess
                        // under one lock, so only the later of the two channels goes on.
                        synchronized(impl.joinResult) {
                            impl.joinResult.setRtcJoined()
                            impl.doIfJoinSuccess(localUser, entry, callback)
                        }
                    }
                })

            impl.rtmManager.joinChannel(
                impl.sceneId,
                object : AgoraRteCallback<Void> {
                    override fun fail(error: AgoraRteError) {
                        Logger.e("join scene ${impl.sceneId}fails, ${error.code} ${error.message}")
                        impl.handleJoinFail(error, callback)
                    }

                    override fun success(v: Void?) {
                        Logger.i("join scene ${impl.sceneId} success")
                        synchronized(impl.joinResult) {
                            impl.joinResult.setRtmJoined()
                            impl.doIfJoinSuccess(localUser, entry, callback)
                        }
                    }
                })
        }
    }
}
