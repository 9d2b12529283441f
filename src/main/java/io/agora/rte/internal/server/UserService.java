package io.agora.rte.internal.server;

import p.d;
import p.j0.a;
import p.j0.b;
import p.j0.e;
import p.j0.l_2;
import p.j0.m_2;
import p.j0.p_2;
import p.j0.q_2;

public interface UserService {

    /**
     * The {appId}, {roomUuid} and {userUuid} placeholders are filled from the arguments tagged
     * with the same names, so a renamed tag must match its placeholder exactly. This shares its
     * path stem with leaveScene, and only the trailing entry or exit segment differs.
     */
    @l_2("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/entry")
    d<ObjectResponseBody<AgoraRteSceneEntryRes>> join(
        @p_2("appId") String appId,
        @p_2("roomUuid") String roomUuid,
        @p_2("userUuid") String userUuid,
        @a SceneJoinBody body
    );

    /**
     * count is a primitive and always has a value. updateTimeOffset and includeOffline are boxed,
     * so callers may pass null for them.
     */
    @e("/scene/apps/{appId}/v1/rooms/{roomUuid}/users")
    d<ObjectResponseBody<AgoraRteSceneUserListRes>> getUserList(
        @p_2("appId") String appId,
        @p_2("roomUuid") String roomUuid,
        @q_2("nextId") String nextId,
        @q_2("count") int count,
        @q_2("updateTimeOffset") Long updateTimeOffset,
        @q_2("includeOffline") Integer includeOffline
    );

    /**
     * This takes the same query parameters as getUserList, with the same split between the
     * primitive count and the boxed, nullable values.
     */
    @e("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/streams")
    d<ObjectResponseBody<AgoraRteStreamListRes>> getStreamList(
        @p_2("appId") String appId,
        @p_2("roomUuid") String roomUuid,
        @q_2("nextId") String nextId,
        @q_2("count") int count,
        @q_2("updateTimeOffset") Long updateTimeOffset,
        @q_2("includeOffline") Integer includeOffline
    );

    @l_2("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/exit")
    d<ResponseBody> leaveScene(
        @p_2("appId") String appId,
        @p_2("roomUuid") String roomUuid,
        @p_2("userUuid") String userUuid
    );

    /**
     * The path ends at the user itself, with no trailing segment, unlike the property endpoints
     * below.
     */
    @m_2("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}")
    d<ResponseBody> updateUserMuteState(
        @p_2("appId") String appId,
        @p_2("roomUuid") String roomUuid,
        @p_2("userUuid") String userUuid,
        @a AgoraRteUserStatusBody body
    );

    /**
     * This addresses one property through {key} in the path. addUserProperties sends many
     * properties in its body instead.
     */
    @m_2("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties/{key}")
    d<ResponseBody> addProperty(
        @p_2("appId") String appId,
        @p_2("roomUuid") String roomUuid,
        @p_2("userUuid") String userUuid,
        @p_2("key") String key,
        @a AgoraRteUpdateUserPropertyBody body
    );

    @m_2("scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties")
    d<ResponseBody> addUserProperties(
        @p_2("appId") String appId,
        @p_2("roomUuid") String roomUuid,
        @p_2("userUuid") String userUuid,
        @a AddUserPropertyRequest body
    );

    /**
     * Actions are keyed by processUuid under the app, not by room. startAction and stopAction
     * differ only in their last path segment and body type.
     */
    @l_2("/scene/apps/{appId}/v1/process/{processUuid}/start")
    d<ResponseBody> startAction(
        @p_2("appId") String appId,
        @p_2("processUuid") String processUuid,
        @a AgoraRteStartActionBody body
    );

    @l_2("/scene/apps/{appId}/v1/process/{processUuid}/stop")
    d<ResponseBody> stopAction(
        @p_2("appId") String appId,
        @p_2("processUuid") String processUuid,
        @a AgoraRteStopActionBody body
    );

    /**
     * This uses the same properties path as addUserProperties, and the keys to remove travel in
     * the body.
     */
    @b("/scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties")
    d<ResponseBody> deleteUserProperties(
        @p_2("appId") String appId,
        @p_2("roomUuid") String roomUuid,
        @p_2("userUuid") String userUuid,
        @a DeleteUserPropertyRequest body
    );

}
