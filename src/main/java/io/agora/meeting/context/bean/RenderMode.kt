/*
 * Enumerates the two render modes, FIT and HIDDEN.
 */
package io.agora.meeting.context.bean

enum class RenderMode {
    FIT, HIDDEN
}
