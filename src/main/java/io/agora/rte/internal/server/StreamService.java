package io.agora.rte.internal.server;

import p.d;
import p.j0.a;
import p.j0.b;
import p.j0.h_2;
import p.j0.m_2;
import p.j0.p_2;

/**
 * Both calls address one stream by appId, roomUuid, userUuid and streamUuid on the same path.
 * token is passed as its own argument.
 */
public interface StreamService {
    @m_2(value = "/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/streams/{streamUuid}")
    d<ResponseBody> createOrUpdateStreamInfo(@h_2(value = "token") String token, @p_2(value = "appId") String appId, @p_2(value = "roomUuid") String roomUuid, @p_2(value = "userUuid") String userUuid, @p_2(value = "streamUuid") String streamUuid, @a StreamStatusRequest streamStatusRequest);

    /**
     * Same path as createOrUpdateStreamInfo; only the annotation differs, and there is no body
     * argument.
     */
    @b(value = "/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/streams/{streamUuid}")
    d<ResponseBody> deleteStream(@h_2(value = "token") String token, @p_2(value = "appId") String appId, @p_2(value = "roomUuid") String roomUuid, @p_2(value = "userUuid") String userUuid, @p_2(value = "streamUuid") String streamUuid);
}
