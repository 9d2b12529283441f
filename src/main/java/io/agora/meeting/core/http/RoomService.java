/*
 * Each call posts to a path under the app, room and user, with Retrofit filling the path values
 * from its arguments. Callers enqueue the Call with a BaseCallback, as ContextLauncher does for
 * join.
 */
package io.agora.meeting.core.http;

import io.agora.meeting.core.http.body.req.JoinReq;
import io.agora.meeting.core.http.body.resp.BaseResponse;
import io.agora.meeting.core.http.body.resp.JoinResp;
import io.agora.meeting.core.http.body.resp.NullResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The meeting room API: join (the first user of a room becomes its host), leave and close.
 */
public interface RoomService {
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/join")
    Call<BaseResponse<JoinResp>> join(@Path("appId") String appId, @Path("roomId") String roomId,
                                      @Path("userId") String userId, @Body JoinReq body);

    /**
     * leave and close send no body; only join carries one, a JoinReq.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/leave")
    Call<BaseResponse<NullResp>> leave(@Path("appId") String appId, @Path("roomId") String roomId,
                                       @Path("userId") String userId);

    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/close")
    Call<BaseResponse<NullResp>> close(@Path("appId") String appId, @Path("roomId") String roomId,
                                       @Path("userId") String userId);
}
