package io.agora.rte.internal.server;

import p.d;
import p.j0.a;
import p.j0.l_2;
import p.j0.p_2;

/**
 * Unlike StreamService, these are absolute URLs, with appId filled in per call.
 */
public interface LogService {
    @l_2(value = "http://log-api.example/monitor/apps/{appId}/v1/log/oss/policy")
    d<ObjectResponseBody<OssResp>> getOssParams(@p_2(value = "appId") String appId, @a OssReq ossReq);

    @l_2("http://log-api.example/monitor/apps/{appId}/v1/log/oss/callback")
    d<ResponseBody> logStsCallback(@p_2("appId") String appId);
}
