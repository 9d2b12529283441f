/*
 * Serves as the entry point that sets up a meeting session. The constructor builds a context
 * launcher, starts the logger, and routes HTTP log lines from the shared Retrofit manager into
 * Logger.i. An optional network probe is created lazily on first use, and it maps integer levels
 * to DeviceNetQuality for the caller. launch stops that probe, sets the auth headers on the shared
 * HTTP client and hands off to the launcher. release stops the probe and releases the launcher.
 */
package io.agora.meeting.core;

import android.content.Context;

import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.OnExitListener;
import io.agora.meeting.context.Releasable;
import io.agora.meeting.context.bean.DeviceNetQuality;
import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.core.annotaion.Keep;
import io.agora.meeting.core.controller.MediaController;
import io.agora.meeting.core.http.network.RetrofitManager;
import io.agora.meeting.core.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

import java.lang.ref.WeakReference;
import java.util.Map;

@Keep
public final class MeetingCore implements Releasable {

    /**
     * Copied from BuildConfig so callers can read the SDK and dependency versions without reaching
     * the generated class.
     */
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    public static final String RTM_VERSION = BuildConfig.RTM_VERSION;
    public static final String RTC_VERSION = BuildConfig.RTC_VERSION;
    public static final String WHITEBOARD_VERSION = BuildConfig.WHITEBOARD_VERSION;
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final MeetingConfig config;
    public final Map<String, String> params;
    public final ContextLauncher contextLauncher;
    /**
     * Stays null until the first enableNetQualityCheck call and is then kept for reuse, so calling
     * disableNetQualityCheck before that does nothing.
     */
    public RtcNetworkMonitor rtcNetworkMonitor;

    public MeetingCore(Context context,
                       MeetingConfig config,
                       Map<String, String> params) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        this.context = context;
        this.config = config;
        this.params = params;
        // The launcher gets the same context, config and params, and params may be null.
        this.contextLauncher = new ContextLauncher(this.context, this.config, this.params);
        Logger.initialize(this.context, this.config.getLogAll());
        // Sets the logger on the process-wide RetrofitManager, so each new MeetingCore replaces
        // whatever logger an earlier one installed.
        RetrofitManager.instance().setLogger(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String msg) {
                Intrinsics.checkNotNullParameter(msg, "message");
                Logger.i(msg);
            }
        });
    }

    // Default-argument overload: params is dropped when bit 4 of the mask is set.
    public MeetingCore(Context context, MeetingConfig config, Map params, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored; for example, passing a mask of 4 makes params null, while a
        // mask of 0 keeps it.
        this(context, config, (mask & 4) != 0 ? null : params);
    }

    public final void enableNetQualityCheck(final Function1<? super DeviceNetQuality, Unit> listener, final Function1<? super Throwable, Unit> failure) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(failure, "failure");
        // The camera bitrate is read only when the monitor is created, so changes made to it later
        // do not reach an existing monitor.
        if (this.rtcNetworkMonitor == null) {
            this.rtcNetworkMonitor = new RtcNetworkMonitor(this.context, this.config.getAppId(), MediaController.Companion.getCamEncodeConfig().getBitrate());
        }

        RtcNetworkMonitor monitor = this.rtcNetworkMonitor;
        if (monitor != null) {
            monitor.enableNetQualityCheck(new RtcNetworkMonitor.OnNetQualityChangeListener() {
                @Override
                public void onNetQualityChanged(int newQuality) {
                    DeviceNetQuality quality;
                    // Levels 0 to 4 map in order from IDLE to DISCONNECT, so 3 becomes BAD; any
                    // other value, such as 5 or -1, is reported as POOR.
                    switch(newQuality) {
                        case 0:
                            quality = DeviceNetQuality.IDLE;
                            break;
                        case 1:
                            quality = DeviceNetQuality.GOOD;
                            break;
                        case 2:
                            quality = DeviceNetQuality.POOR;
                            break;
                        case 3:
                            quality = DeviceNetQuality.BAD;
                            break;
                        case 4:
                            quality = DeviceNetQuality.DISCONNECT;
                            break;
                        default:
                            quality = DeviceNetQuality.POOR;
                    }

                    listener.invoke(quality);
                }

                @Override
                public void onError(Throwable e) {
                    // This throws if the monitor reports a null error, so failure never receives
                    // null.
                    Intrinsics.checkNotNull(e);
                    failure.invoke(e);
                }
            });
        }

    }

    public final void disableNetQualityCheck() {
        RtcNetworkMonitor monitor = this.rtcNetworkMonitor;
        if (monitor != null) {
            monitor.disableNetQualityCheck();
        }

    }

    public final void setOnExitListener(OnExitListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only a weak reference is stored, so the caller must keep its own strong reference or the
        // listener may be collected and stop being called.
        this.contextLauncher.setOnExitListenerWeakRef(new WeakReference<>(listener));
    }

    public final void launch(LaunchConfig launchConfig, Function1<? super ContextPool, Unit> success, Function1<? super Throwable, Unit> failure) {
        Intrinsics.checkNotNullParameter(launchConfig, "launchConfig");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(failure, "failure");
        // The probe is stopped before joining, but the monitor object is kept so a later enable
        // call reuses it.
        this.disableNetQualityCheck();
        // These headers go on the shared RetrofitManager, so later requests from any user of it
        // carry this user's RTM token and user id.
        RetrofitManager.instance().addHeader("x-agora-token", launchConfig.getRtmToken());
        RetrofitManager.instance().addHeader("x-agora-uid", launchConfig.getUserId());
        this.contextLauncher.launch(launchConfig, success, failure);
    }

    public final Context getContext() {
        return this.context;
    }

    public final MeetingConfig getConfig() {
        return this.config;
    }

    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public void release() {
        // The probe is stopped first, and the launcher is then released through the Releasable
        // helper.
        this.disableNetQualityCheck();
        Releasable.Companion.release(this.contextLauncher);
    }

    @Keep
    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
