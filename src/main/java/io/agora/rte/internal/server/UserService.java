/*
 * Declares the Retrofit endpoints for a user's activity in a scene: joining and leaving a room,
 * paging through its users and streams, changing a user's mute state and properties, and starting
 * or stopping a process. Each method only builds a Call, and nothing reaches the server until the
 * caller executes or enqueues it. Every path is keyed by appId. All of them except the two process
 * endpoints are also keyed by roomUuid.
 */
package io.agora.rte.internal.server;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {

    @POST("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/entry")
    Call<ObjectResponseBody<AgoraRteSceneEntryRes>> join(
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Path("userUuid") String userUuid,
        @Body SceneJoinBody body
    );

    /**
     * nextId, updateTimeOffset and includeOffline are boxed types, so a caller can pass null and
     * Retrofit then leaves that parameter out of the query string. count is a primitive and is
     * always sent.
     */
    @GET("/scene/apps/{appId}/v1/rooms/{roomUuid}/users")
    Call<ObjectResponseBody<AgoraRteSceneUserListRes>> getUserList(
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Query("nextId") String nextId,
        @Query("count") int count,
        @Query("updateTimeOffset") Long updateTimeOffset,
        @Query("includeOffline") Integer includeOffline
    );

    /**
     * Pages the same way as getUserList and takes the same nullable query parameters, but returns
     * the room's streams.
     */
    @GET("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/streams")
    Call<ObjectResponseBody<AgoraRteStreamListRes>> getStreamList(
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Query("nextId") String nextId,
        @Query("count") int count,
        @Query("updateTimeOffset") Long updateTimeOffset,
        @Query("includeOffline") Integer includeOffline
    );

    @POST("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/exit")
    Call<ResponseBody> leaveScene(
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Path("userUuid") String userUuid
    );

    @PUT("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}")
    Call<ResponseBody> updateUserMuteState(
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Path("userUuid") String userUuid,
        @Body AgoraRteUserStatusBody body
    );

    @PUT("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties/{key}")
    Call<ResponseBody> addProperty(
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Path("userUuid") String userUuid,
        @Path("key") String key,
        @Body AgoraRteUpdateUserPropertyBody body
    );

    @PUT("scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties")
    Call<ResponseBody> addUserProperties(
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Path("userUuid") String userUuid,
        @Body AddUserPropertyRequest body
    );

    @POST("/scene/apps/{appId}/v1/process/{processUuid}/start")
    Call<ResponseBody> startAction(
        @Path("appId") String appId,
        @Path("processUuid") String processUuid,
        @Body AgoraRteStartActionBody body
    );

    @POST("/scene/apps/{appId}/v1/process/{processUuid}/stop")
    Call<ResponseBody> stopAction(
        @Path("appId") String appId,
        @Path("processUuid") String processUuid,
        @Body AgoraRteStopActionBody body
    );

    @HTTP(method = "DELETE", path = "/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties", hasBody = true)
    Call<ResponseBody> deleteUserProperties(
        @Path("appId") String appId,
        @Path("roomUuid") String roomUuid,
        @Path("userUuid") String userUuid,
        @Body DeleteUserPropertyRequest body
    );

}
