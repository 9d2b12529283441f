/*
 * Builds both services once, at construction, against the same base URL. Each service gets its own
 * client but shares RetrofitManager's headers and logger.
 */
package io.agora.meeting.core.provider

import io.agora.meeting.core.http.RoomService
import io.agora.meeting.core.http.UserService
import io.agora.meeting.core.http.network.RetrofitManager

/**
 * The core's meeting services at [baseUrl], the backend's address from MeetingCore's params.
 */
class HttpProvider(baseUrl: String) {
    val roomService: RoomService = RetrofitManager.instance().getService(baseUrl, RoomService::class.java)
    val userService: UserService = RetrofitManager.instance().getService(baseUrl, UserService::class.java)
}
