/*
 * Wraps an RTC engine to run network probes and hand mapped quality values to one listener. The
 * engine is created on the first enableNetQualityCheck and reused afterwards. Its last-mile
 * callback reads the current listener each time, so a later enable swaps the listener and
 * disableNetQualityCheck silences callbacks by clearing it. Each enable probes both directions at
 * the same expected bitrate. A start error or an exception from engine creation goes to onError.
 */
package io.agora.meeting.core;

import android.content.Context;

import io.agora.meeting.core.exception.RteException;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.internal.LastmileProbeConfig;

/**
 * Checks the network before a meeting with the RTC engine's last-mile probe, and reports its
 * quality as 0 idle, 1 good, 2 poor, 3 bad or 4 disconnected.
 */
public final class RtcNetworkMonitor {
    public final Context context;
    public final String appId;
    public final int bitrate;
    private RtcEngine rtcEngine;
    /**
     * Volatile so a write by enable or disable is seen by the engine's callback, which may run on
     * another thread.
     */
    private volatile OnNetQualityChangeListener listener;

    public RtcNetworkMonitor(Context context, String appId, int bitrate) {
        this.context = context;
        this.appId = appId;
        this.bitrate = bitrate;
    }

    public void enableNetQualityCheck(OnNetQualityChangeListener listener) {
        this.listener = listener;
        try {
            if (rtcEngine == null) {
                rtcEngine = RtcEngine.create(context, appId, new IRtcEngineEventHandler() {
                    @Override
                    public void onLastmileQuality(int quality) {
                        OnNetQualityChangeListener current = RtcNetworkMonitor.this.listener;
                        if (current != null) {
                            current.onNetQualityChanged(toNetQuality(quality));
                        }
                    }
                });
            }
            LastmileProbeConfig config = new LastmileProbeConfig();
            config.probeUplink = true;
            config.probeDownlink = true;
            config.expectedUplinkBitrate = bitrate;
            config.expectedDownlinkBitrate = bitrate;
            int code = rtcEngine.startLastmileProbeTest(config);
            // A non-zero return from startLastmileProbeTest means the probe did not start.
            if (code != 0) {
                listener.onError(new RteException(code, "fail to start the network check"));
            }
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    public void disableNetQualityCheck() {
        // Cleared before stopping so that callbacks still arriving are dropped.
        listener = null;
        if (rtcEngine != null) {
            rtcEngine.stopLastmileProbeTest();
        }
    }

    /** The RTC qualities: 0 unknown, 1 excellent, 2 good, 3 poor, 4 bad, 5 very bad, 6 down. */
    private static int toNetQuality(int rtcQuality) {
        // Folds seven RTC levels into five: 2 (good) gives 1, 5 (very bad) gives 3, and 6 or any
        // unlisted value gives 4.
        switch (rtcQuality) {
            case 0:
                return 0;
            case 1:
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
            case 5:
                return 3;
            default:
                return 4;
        }
    }

    public interface OnNetQualityChangeListener {
        void onNetQualityChanged(int newQuality);

        void onError(Throwable e);
    }
}
