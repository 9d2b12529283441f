/*
 * Retrofit endpoint for an app-version check; the returned Call sends nothing until it is executed
 * or enqueued.
 */
package io.agora.meeting.http;

import io.agora.meeting.http.been.AppVersionResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SystemService {
    /**
     * The leading slash makes Retrofit drop any path in the base URL and keep only its host; appId
     * fills the path segment.
     */
    @GET("/scenario/meeting/apps/{appId}/v2/appVersion")
    Call<AppVersionResp> checkVersion(@Path("appId") String appId,
                                      @Query("osType")int osType,
                                      @Query("terminalType") int terminalType,
                                      @Query("appVersion")String appVersion);
}
