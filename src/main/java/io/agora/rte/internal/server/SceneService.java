/*
 * Retrofit builds the calls: each method returns an unexecuted Call that the caller runs or
 * enqueues. appId, roomUuid and userUuid fill the URL path, and the token travels as a header.
 * login carries no token, since its response is what supplies the engine's messaging token.
 */
package io.agora.rte.internal.server;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Scene-wide calls: the command log and snapshot used for state sync, the engine's login, and
 * scene chat. The calls inside a room carry the user token from the entry response.
 */
public interface SceneService {
    /**
     * nextId names the first command wanted; a null count makes Retrofit leave the count parameter
     * out of the URL.
     */
    @GET("/scene/apps/{appId}/v1/rooms/{roomUuid}/sequences")
    Call<ObjectResponseBody<SequenceListRes<Object>>> fetchLostSequences(
        @Header("token") String token,
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Query("nextId") int nextId,
        @Query("count") Integer count
    );

    @GET("/scene/apps/{appId}/v1/rooms/{roomUuid}/snapshot")
    Call<ObjectResponseBody<SequenceSnapshotRes>> fetchSnapshot(
        @Header("token") String token,
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid
    );

    @POST("/scene/apps/{appId}/v1/users/{userUuid}/login")
    Call<ObjectResponseBody<LoginRes>> login(
        @Path("appId") String appId,
        @Path("userUuid") String userUuid
    );

    /**
     * Returns a plain body, so no typed result is parsed.
     */
    @POST("/scene/apps/{appId}/v1/rooms/{roomUuid}/chat/channel")
    Call<ResponseBody> sendSceneChatMessage(
        @Header("token") String token,
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Body RoomMsgBody body
    );
}
