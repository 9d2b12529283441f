/*
 * Two roles whose lowercase names must match exactly when parsed with valueOf, as ContextLauncher
 * does.
 */
package io.agora.meeting.context.bean

enum class UserRole {
    host, normal
}
