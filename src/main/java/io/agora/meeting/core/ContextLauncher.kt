/*
 * Runs a launch in order: check the base URL, release the last launch's providers, build new ones
 * and call the backend's join. Only after the join reply arrives does it move to the UI thread,
 * join the scene with the returned role and wrap a ControllerFactory in a ContextPoolImpl for
 * success. A join error goes straight to failure without that thread switch. The kept providers
 * list is what launch and release share.
 */
package io.agora.meeting.core

import android.content.Context
import io.agora.meeting.context.ContextPool
import io.agora.meeting.context.OnExitListener
import io.agora.meeting.context.Releasable
import io.agora.meeting.context.bean.LaunchConfig
import io.agora.meeting.context.bean.MeetingConfig
import io.agora.meeting.context.bean.UserRole
import io.agora.meeting.core.http.BaseCallback
import io.agora.meeting.core.http.body.req.JoinReq
import io.agora.meeting.core.http.body.resp.JoinResp
import io.agora.meeting.core.provider.BoardProvider
import io.agora.meeting.core.provider.HttpProvider
import io.agora.meeting.core.provider.ReportProvider
import io.agora.meeting.core.provider.RteProvider
import io.agora.meeting.core.provider.ScreenProvider
import io.agora.meeting.core.provider.SysPermProvider
import io.agora.meeting.core.provider.ThreadProvider
import java.lang.ref.WeakReference
import java.util.Random

/**
 * Launches a meeting: joins the room on the backend, starts the scene join and hands out the
 * context pool on the UI thread. [params] carries the backend's base URL under [PARAM_BASE_URL].
 */
class ContextLauncher(
    private val context: Context,
    private val config: MeetingConfig,
    private val params: Map<String, String>?
) : Releasable {

    companion object {
        const val PARAM_BASE_URL = "baseUrl"
    }

    /**
     * Held weakly so the launcher does not keep the exit listener alive; it is read when the join
     * succeeds, so set it before that.
     */
    var onExitListenerWeakRef: WeakReference<OnExitListener>? = null

    /** The providers of the last launch, released at the next launch or at release. */
    private var providers: List<Releasable> = emptyList()

    fun launch(launchConfig: LaunchConfig, success: (ContextPool) -> Unit, failure: (Throwable) -> Unit) {
        // A missing base URL fails before release, so the previous launch's providers stay
        // untouched.
        val baseUrl = params?.get(PARAM_BASE_URL)
        if (baseUrl == null) {
            failure(IllegalArgumentException("MeetingCore params hold no $PARAM_BASE_URL"))
            return
        }
        // Providers listed by the previous launch are released before new ones are built.
        release()
        val threadProvider = ThreadProvider()
        val httpProvider = HttpProvider(baseUrl)
        val screenProvider = ScreenProvider(context)
        val rteProvider = RteProvider(context, config.appId, launchConfig.userId, launchConfig.rtmToken, baseUrl, screenProvider)
        val sysPermProvider = SysPermProvider(context)
        val boardProvider = BoardProvider(context)
        val reportProvider = ReportProvider(context, config.appId)
        providers = listOf(rteProvider, sysPermProvider, threadProvider, screenProvider)

        httpProvider.roomService.join(config.appId, launchConfig.roomId, launchConfig.userId,
            JoinReq(launchConfig.roomName, launchConfig.roomPassword, launchConfig.userName,
                launchConfig.durationS, launchConfig.maxPeople)
        ).enqueue(BaseCallback<JoinResp>({ joinResp ->
            threadProvider.runInUiThread(Runnable {
                // the scene's events reach the UI thread after this task, so the pool's handlers
                // registered in success see the join complete
                val streamId = (Random().nextInt(Int.MAX_VALUE - 1) + 1).toString()
                // streamId above lies in 1 to Int.MAX_VALUE - 1: nextInt returns 0 up to MAX - 2
                // and adding 1 shifts it, so it is never 0; a draw of 0 gives "1". The role string
                // must match a UserRole name exactly, host or normal, or valueOf throws.
                rteProvider.joinRoom(launchConfig.roomId, launchConfig.userName, streamId, UserRole.valueOf(joinResp.userRole))
                val factory = ControllerFactory(config, launchConfig, joinResp, threadProvider, httpProvider,
                    rteProvider, sysPermProvider, boardProvider, screenProvider, reportProvider)
                success(ContextPoolImpl(factory, onExitListenerWeakRef))
            })
        }, { error ->
            failure(error)
        }))
    }

    /**
     * Emptying the list after release makes a second call do nothing further.
     */
    override fun release() {
        providers.forEach { Releasable.release(it) }
        providers = emptyList()
    }
}
