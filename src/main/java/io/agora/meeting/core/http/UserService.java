/*
 * Declares the Retrofit endpoints for in-room actions, all under one path prefix of app, room and
 * acting user, so every method takes those three ids first. Requests that need more data send it
 * as a request body object, one type per endpoint. All but requestUserPermissions return an
 * envelope whose data type is NullResp.
 */
package io.agora.meeting.core.http;

import io.agora.meeting.core.http.body.req.ChatReq;
import io.agora.meeting.core.http.body.req.KickOutReq;
import io.agora.meeting.core.http.body.req.MuteAllReq;
import io.agora.meeting.core.http.body.req.PropertiesPutReq;
import io.agora.meeting.core.http.body.req.TargetUserIdReq;
import io.agora.meeting.core.http.body.req.UserPermAccessReq;
import io.agora.meeting.core.http.body.req.UserPermCloseReq;
import io.agora.meeting.core.http.body.req.UserPermOpenReq;
import io.agora.meeting.core.http.body.resp.BaseResponse;
import io.agora.meeting.core.http.body.resp.NullResp;
import io.agora.meeting.core.http.body.resp.UserPermOpenResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * What a user does in a meeting room. userId is the one who acts; the results come back through the
 * scene's commands.
 */
public interface UserService {
    /**
     * One of the two PUT calls, along with putProperties; it writes permissions with a
     * UserPermAccessReq body.
     */
    @PUT("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/permissions")
    Call<BaseResponse<NullResp>> changeUserPermissions(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Body UserPermAccessReq body);

    /**
     * Its reply carries a UserPermOpenResp, the one data type here that is not NullResp.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/permissions/open")
    Call<BaseResponse<UserPermOpenResp>> requestUserPermissions(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Body UserPermOpenReq body);

    /**
     * closeUserPermissions posts a UserPermCloseReq body to permissions/close.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/permissions/close")
    Call<BaseResponse<NullResp>> closeUserPermissions(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Body UserPermCloseReq body);

    /**
     * permission fills a path segment between permissions and accept, and the body names the
     * target user.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/permissions/{permission}/accept")
    Call<BaseResponse<NullResp>> acceptUserPermissionsReq(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Path("permission") String permission, @Body TargetUserIdReq body);

    /**
     * Posts to permissions/closeAll with a MuteAllReq body.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/permissions/closeAll")
    Call<BaseResponse<NullResp>> muteAll(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Body MuteAllReq body);

    /**
     * putProperties writes the acting user's properties with a PropertiesPutReq body.
     */
    @PUT("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/properties")
    Call<BaseResponse<NullResp>> putProperties(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Body PropertiesPutReq body);

    /**
     * hostsApply and hostsAbandon act on the calling user alone and send no body.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/hosts/apply")
    Call<BaseResponse<NullResp>> hostsApply(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId);

    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/hosts/abandon")
    Call<BaseResponse<NullResp>> hostsAbandon(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId);

    /**
     * hostsAppoint names another user through a TargetUserIdReq body.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/hosts/appoint")
    Call<BaseResponse<NullResp>> hostsAppoint(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Body TargetUserIdReq body);

    /**
     * kickOut takes a KickOutReq body instead of a TargetUserIdReq.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/kickOut")
    Call<BaseResponse<NullResp>> kickOut(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Body KickOutReq body);

    /**
     * Sends a ChatReq body for the acting user.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/chat")
    Call<BaseResponse<NullResp>> chat(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId, @Body ChatReq body);

    /**
     * Board start and stop send no body, like the interact apply and cancel pair below.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/board/start")
    Call<BaseResponse<NullResp>> startBoard(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId);

    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/board/stop")
    Call<BaseResponse<NullResp>> stopBoard(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId);

    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/board/interact/apply")
    Call<BaseResponse<NullResp>> applyBoardInteract(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId);

    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/board/interact/cancel")
    Call<BaseResponse<NullResp>> cancelBoardInteract(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId);

    /**
     * ScreenController calls startScreen and stopScreen with the local user id only after its join
     * and ownership checks pass.
     */
    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/screen/start")
    Call<BaseResponse<NullResp>> startScreen(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId);

    @POST("scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}/screen/stop")
    Call<BaseResponse<NullResp>> stopScreen(@Path("appId") String appId, @Path("roomId") String roomId, @Path("userId") String userId);
}
