/*
 * Tracks which activity hosts the microphone and camera permission requests, asks for them through
 * AndPermission and reports the results to observers. With an Application context, lifecycle
 * callbacks make the most recently created or resumed activity the root; with an Activity context,
 * that activity is used directly. Observers on sysPermChangeObservable hear when a root appears
 * where there was none, and get a granted or denied event per device after each request that
 * reaches the dialog. Call release when done so the callbacks are unregistered and both references
 * are dropped.
 */
package io.agora.meeting.core.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import io.agora.meeting.context.Releasable
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.utils.SafeObservable

/**
 * 对应的权限需要在提供的 Context 中传入的 {#rootActivity} 才可以请求
 */
class SysPermProvider(private var context: Context?) : Releasable {

    val sysPermChangeObservable = SafeObservable<SysPermChangeObserver>()

    interface SysPermChangeObserver {
        fun onSysDevicePermInitialized()
        fun onSysDevicePermChanged(deviceType: DeviceType, enable: Boolean)
    }

    /**
     * Activity passed to AndPermission.with for every request; null until an activity is created
     * or resumed under an Application context, and cleared when that exact activity is destroyed
     * or on release.
     */
    private var rootActivity: Activity? = null

    private val atyCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (rootActivity === activity) {
                rootActivity = null
            }
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            // Each created activity becomes the root, but the initialized event fires only when
            // there was no root before: creating A fires it, creating B afterwards just replaces
            // A, and it fires again only after the root has been cleared.
            val isRoot = rootActivity == activity
            if (!isRoot) {
                val hadNoRoot = rootActivity == null
                rootActivity = activity
                if (hadNoRoot) {
                    sysPermChangeObservable.invokeObserver { it.onSysDevicePermInitialized() }
                }
            }
        }

        // Resuming makes the foreground activity the root without raising any event. When B
        // finishes, A resumes before B is destroyed, so the root is already A and B's destruction
        // leaves it alone.
        override fun onActivityResumed(activity: Activity) {
            if (rootActivity != activity) {
                rootActivity = activity
            }
        }
    }

    /**
     * With an Activity context no lifecycle callbacks are registered, so this class never raises
     * onSysDevicePermInitialized in that case.
     */
    init {
        if (context is Application) {
            (context as Application).registerActivityLifecycleCallbacks(atyCallback)
        } else if (context is Activity) {
            rootActivity = context as Activity
        }
    }

    /**
     * Checks against the provider's context while no root activity is tracked, as the requests do,
     * so that a check and its request agree.
     */
    fun hasMicPermission(): Boolean {
        return (rootActivity ?: context)?.let {
            AndPermission.hasPermissions(it, Permission.RECORD_AUDIO)
        } ?: false
    }

    fun hasCameraPermission(): Boolean {
        return (rootActivity ?: context)?.let {
            AndPermission.hasPermissions(it, Permission.CAMERA)
        } ?: false
    }

    fun requestMicAndCameraPerm(grantedRun: (() -> Unit)? = null) {
        // When both permissions are already granted on the context, grantedRun runs at once on the
        // caller's thread and observers get no event.
        if (AndPermission.hasPermissions(context, Permission.RECORD_AUDIO, Permission.CAMERA)) {
            grantedRun?.invoke()
            return
        }

        AndPermission
            .with(rootActivity)
            .runtime()
            .permission(
                Permission.RECORD_AUDIO,
                Permission.CAMERA
            )
            .onGranted { permissions ->
                grantedRun?.invoke()
                // grantedRun runs before the observers, and each device is reported only if its
                // permission is in the list this callback receives.
                if (permissions.contains(Permission.RECORD_AUDIO)) {
                    sysPermChangeObservable.invokeObserver {
                        it.onSysDevicePermChanged(DeviceType.Mic, true)
                    }
                }
                if (permissions.contains(Permission.CAMERA)) {
                    sysPermChangeObservable.invokeObserver {
                        it.onSysDevicePermChanged(DeviceType.Camera, true)
                    }
                }
            }
            .onDenied { permissions ->
                if (permissions.contains(Permission.RECORD_AUDIO)) {
                    // Reports false for each device whose permission appears in the denied list.
                    sysPermChangeObservable.invokeObserver {
                        it.onSysDevicePermChanged(DeviceType.Mic, false)
                    }
                }
                if (permissions.contains(Permission.CAMERA)) {
                    sysPermChangeObservable.invokeObserver {
                        it.onSysDevicePermChanged(DeviceType.Camera, false)
                    }
                }
            }
            .start()
    }

    /**
     * Same flow as requestMicAndCameraPerm for the camera alone; the callbacks ignore their list
     * and always report the camera.
     */
    fun requestCameraPerm(grantedRun: (() -> Unit)? = null) {
        if (AndPermission.hasPermissions(context, Permission.CAMERA)) {
            grantedRun?.invoke()
            return
        }

        AndPermission
            .with(rootActivity)
            .runtime()
            .permission(
                Permission.CAMERA
            )
            .onGranted {
                grantedRun?.invoke()
                sysPermChangeObservable.invokeObserver {
                    it.onSysDevicePermChanged(DeviceType.Camera, true)
                }
            }
            .onDenied {
                sysPermChangeObservable.invokeObserver {
                    it.onSysDevicePermChanged(DeviceType.Camera, false)
                }
            }
            .start()
    }

    /**
     * Microphone counterpart of requestCameraPerm, reporting DeviceType.Mic.
     */
    fun requestMicPerm(grantedRun: (() -> Unit)? = null) {
        if (AndPermission.hasPermissions(context, Permission.RECORD_AUDIO)) {
            grantedRun?.invoke()
            return
        }

        AndPermission
            .with(rootActivity)
            .runtime()
            .permission(
                Permission.RECORD_AUDIO
            )
            .onGranted {
                grantedRun?.invoke()
                sysPermChangeObservable.invokeObserver {
                    it.onSysDevicePermChanged(DeviceType.Mic, true)
                }
            }
            .onDenied {
                sysPermChangeObservable.invokeObserver {
                    it.onSysDevicePermChanged(DeviceType.Mic, false)
                }
            }
            .start()
    }

    /**
     * Unregisters the callback object that init registered, which happens only for an Application
     * context. Afterwards both permission checks return false, because rootActivity and context
     * are both null.
     */
    override fun release() {
        if (context is Application) {
            (context as Application).unregisterActivityLifecycleCallbacks(atyCallback)
        }
        context = null
        rootActivity = null
    }

}
