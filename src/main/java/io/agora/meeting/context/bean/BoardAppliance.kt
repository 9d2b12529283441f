/*
 * Lists the whiteboard drawing tools; valueOf matches the lowercase constant names exactly.
 */
package io.agora.meeting.context.bean

/**
 * 白板绘制工具
 */
enum class BoardAppliance {
    pencil, selector, rectangle, ellipse, text, eraser
}
