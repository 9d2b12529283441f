/*
 * Retrofit interface for a single stream of one user in a room: PUT creates or updates it from a
 * StreamStatusRequest body, and DELETE removes it. Both send the token header and place the app,
 * room, user and stream ids in a relative path resolved against the base URL. Each returns an
 * unexecuted Call whose body parses as ResponseBody.
 */
package io.agora.rte.internal.server;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface StreamService {
    @PUT(value = "/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/streams/{streamUuid}")
    Call<ResponseBody> createOrUpdateStreamInfo(@Header(value = "token") String token, @Path(value = "appId") String appId, @Path(value = "roomUuid") String roomUuid, @Path(value = "userUuid") String userUuid, @Path(value = "streamUuid") String streamUuid, @Body StreamStatusRequest streamStatusRequest);

    @DELETE(value = "/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/streams/{streamUuid}")
    Call<ResponseBody> deleteStream(@Header(value = "token") String token, @Path(value = "appId") String appId, @Path(value = "roomUuid") String roomUuid, @Path(value = "userUuid") String userUuid, @Path(value = "streamUuid") String streamUuid);
}
