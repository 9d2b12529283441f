/*
 * Retrofit interface for log upload. One POST fetches upload policy parameters for an app and the
 * other reports completion. Both use absolute URLs, which replace the configured base URL.
 */
package io.agora.rte.internal.server;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LogService {
    @POST(value = "https://log-api.example/monitor/apps/{appId}/v1/log/oss/policy")
    Call<ObjectResponseBody<OssResp>> getOssParams(@Path(value = "appId") String appId, @Body OssReq ossReq);

    @POST("https://log-api.example/monitor/apps/{appId}/v1/log/oss/callback")
    Call<ResponseBody> logStsCallback(@Path("appId") String appId);
}
