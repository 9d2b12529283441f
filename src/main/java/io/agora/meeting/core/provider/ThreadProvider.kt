/*
 * Runs work on a lazily created single background thread or posts it to the main looper, and lets
 * callers cancel it by the Runnable they passed. Background submissions are tracked in a map from
 * Runnable to Future, guarded by lock and touched by both the task wrapper and cancellation. reset
 * tears down the handler and executor, which are rebuilt on next use. release also sets
 * isReleased, so they are never recreated and later calls do nothing.
 */
package io.agora.meeting.core.provider

import android.os.Handler
import android.os.Looper

import io.agora.meeting.context.Releasable

import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class ThreadProvider: Releasable {

    private val lock = Any()
    /**
     * Maps each pending or running background Runnable to its Future; a Runnable appears here at
     * most once.
     */
    private val backgroundSubmitMap = HashMap<Runnable, Future<*>>()

    @Volatile
    private var isReleased = false
    private var mainHandler: Handler? = null
    private var workExecutor: ExecutorService? = null

    /**
     * Double-checked lazy creation. Returns null after release, because reset clears the field and
     * isReleased blocks recreation.
     */
    private fun getMainHandler(): Handler? {
        if (!isReleased) {
            if (mainHandler == null) {
                synchronized(lock) {
                    if (!isReleased && mainHandler == null) {
                        mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
        }
        return mainHandler
    }

    private fun getWorkExecutor(): ExecutorService? {
        if (!isReleased) {
            if (workExecutor == null) {
                synchronized(lock) {
                    if (!isReleased && workExecutor == null) {
                        // A single thread means background runs execute one at a time, in
                        // submission order.
                        workExecutor = Executors.newSingleThreadExecutor()
                    }
                }
            }
        }
        return workExecutor
    }

    private fun appendBackgroundSubmit(runnable: Runnable, future: Future<*>) {
        synchronized(lock) {
            // Submitting a Runnable that is still pending or running throws
            // IllegalArgumentException.
            if (backgroundSubmitMap.keys.contains(runnable)) {
                throw IllegalArgumentException("the run has been appending")
            }
            backgroundSubmitMap.put(runnable, future)
        }
    }

    private fun cancelBackgroundRunnable(runnable: Runnable) {
        synchronized(lock) {
            if (backgroundSubmitMap.containsKey(runnable)) {
                // cancel(true) interrupts the run if it has already started.
                backgroundSubmitMap.get(runnable)?.cancel(true)
                backgroundSubmitMap.remove(runnable)
            }
        }
    }

    /**
     * Runs the Runnable on the working thread
     */
    fun runInBackground(run: Runnable) {
        // The wrapper removes its own entry after running, even when the run throws, so the same
        // Runnable can be submitted again; it waits for the lock until its entry is recorded.
        synchronized(lock) {
            getWorkExecutor()?.submit(Runnable {
                try {
                    run.run()
                } finally {
                    cancelBackgroundRunnable(run)
                }
            })?.apply {
                appendBackgroundSubmit(run, this)
            }
        }
    }

    /**
     * Posts the Runnable to the main thread, delayed by delayMillis when it is positive
     */
    fun runInUiThread(run: Runnable, delayMillis: Long = 0) {
        if (delayMillis > 0) {
            getMainHandler()?.postDelayed(run, delayMillis)
        } else {
            getMainHandler()?.post(run)
        }
    }

    fun cancelRunnable(run: Runnable) {
        getMainHandler()?.removeCallbacks(run)
        cancelBackgroundRunnable(run)
    }

    fun reset() {
        getMainHandler()?.removeCallbacksAndMessages(null)
        mainHandler = null
        // shutdownNow interrupts the running task and drops queued ones. The fields are then
        // nulled so the getters build fresh instances unless the provider was released.
        getWorkExecutor()?.shutdownNow()
        workExecutor = null
        synchronized(lock) {
            backgroundSubmitMap.clear()
        }
    }

    override fun release() {
        // Set before reset, so neither the getters called inside reset nor later calls can
        // recreate the handler or executor.
        isReleased = true
        reset()
    }

}
