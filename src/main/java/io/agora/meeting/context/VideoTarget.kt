package io.agora.meeting.context

/**
 * 视频渲染目标，由 [MediaContext.createVideoTarget] 创建
 */
abstract class VideoTarget
