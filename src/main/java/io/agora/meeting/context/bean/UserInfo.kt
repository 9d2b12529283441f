/*
 * The basic identity of a user: id, name and role.
 */
package io.agora.meeting.context.bean

data class UserInfo(
    val userId: String,
    val userName: String,
    val userRole: UserRole
)
