/*
 * Static entry points for building an RTM client on Android. createRtmInstance wraps the Context
 * in an anonymous RtmSdkContext whose path and device getters delegate to AgoraSysUtils, then
 * passes it with the app id and listener to RtmClientImpl. initializeNative swaps the library name
 * held by RtmSdkContext, and setRtmServiceContext forwards to IRtmService and returns its int
 * result.
 */
package io.agora.rtm.internal;

import android.content.Context;

import io.agora.common.annotation.NonNull;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmServiceContext;
import io.agora.rtm.jni.IRtmService;

public class RtmManager {

    public static final String RTM_SDK_LIBRARY_NAME = "agora-rtm-sdk-jni";
    public static RtmClient createRtmInstance(@NonNull final  Context context,
                                              @NonNull final String appId,
                                              @NonNull final RtmClientListener listener){
        // Each getter queries AgoraSysUtils when it is called, so the values reflect the state at
        // call time, not at client creation.
        RtmSdkContext sdkContext = new RtmSdkContext() {
            @Override
            public String getDataDir() {
                return AgoraSysUtils.getCacheDir(context);
            }

            @Override
            public String getConfigDir() {
                return AgoraSysUtils.getAppStorageDir(context);
            }

            @Override
            public String getPluginDir() {
                return AgoraSysUtils.getNativeLibraryDir(context);
            }

            @Override
            public String getDeviceInfo() {
                return AgoraSysUtils.getDeviceInfo();
            }

            @Override
            public String getSystemInfo() {
                return AgoraSysUtils.getSystemInfo();
            }

            @Override
            public String getDeviceId() { return AgoraSysUtils.getDeviceId(); }
        };
        return new RtmClientImpl(sdkContext, appId, listener);
    }

    public static String getRtmSessionId(@NonNull RtmClient client){
        // A null client yields an empty string despite the NonNull annotation; any other client is
        // cast to RtmClientImpl, so an instance of a different RtmClient implementation throws
        // ClassCastException.
        return ((client == null) ? "" : ((RtmClientImpl)client).GetSessionId());
    }
    public static void initializeNative(){
        // Replaces the static default "agora_rtm_sdk" in RtmSdkContext with the JNI library name.
        RtmSdkContext.setLibraryName(RTM_SDK_LIBRARY_NAME);
    }

    public static int setRtmServiceContext(RtmServiceContext context){
        return IRtmService.setRtmServiceContext(context);
    }
}
