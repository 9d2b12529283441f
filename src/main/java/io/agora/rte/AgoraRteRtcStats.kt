package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * RTC统计信息
 * @param totalDuration 通话实时长，累计值（单位为秒）。
 * @param txBytes SDK发送的字节数（单位为字节）。该字段表明每次统计返回时发送字节的瞬时值，而非统计更新期内的累计总值。
 * @param rxBytes SDK接收到的字节数（单位为字节）。该字段表明每次统计返回时接收字节的瞬时值，而非统计更新期内的累计总值。
 * @param txAudioBytes 音频发送字节数，累计值（单位为字节）。
 * @param txVideoBytes 视频发送字节数，累计值（单位为字节）。
 * @param rxAudioBytes 音频接收字节数，累计值（单位为字节）。
 * @param rxVideoBytes 视频接收字节数，累计值（单位为字节）。
 * @param txKBitRate SDK发送的比特数（单位为kbps）。该字段表明每次统计返回时发送比特的瞬时值，而非统计更新期内的目前网络传输速度。
 * @param rxKBitRate SDK接收的比特数（单位为kbps）。该字段表明每次统计返回时接收比特的瞬时值，而非统计更新期内的目前网络传输速度。
 * @param txAudioKBitRate 音频的传输比特数（单位为kbps）。该字段表明每次统计返回时音频传输比特的瞬时值，而非统计更新期内的目前网络传输速度。
 * @param rxAudioKBitRate 音频的接收比特数（单位为kbps）。该字段表明每次统计返回时音频接收比特的瞬时值，而非统计更新期内的目前网络传输速度。
 * @param txVideoKBitRate 视频的传输比特数（单位为kbps）。该字段表明每次统计返回时视频传输比特的瞬时值，而非统计更新期内的目前网络传输速度。
 * @param rxVideoKBitRate 视频的接收比特数（单位为kbps）。该字段表明每次统计返回时视频接收比特的瞬时值，而非统计更新期内的目前网络传输速度。
 * @param users 会议人数（通信场景下，该值为0）。
 * @param lastmileDelay SDK与Agora边缘服务器之间的上行实时网络延迟（最后一英里网络延迟），单位为毫秒。
 * @param txPacketLossRate SDK上行网络丢包率，瞬时值，单位为百分比。
 * @param rxPacketLossRate SDK下行网络丢包率，瞬时值，单位为百分比。
 * @param gatewayRtt 本端通过路由设备连接本地网络和互联网所需的时间（单位为毫秒）。
 * @param memoryAppUsageRatio 当前App的内存使用率(%)。该值用于估算App的内存使用情况，可能会有一定的误差。
 * @param memoryTotalUsageRatio 内存使用率(%)。该值用于估算整个操作系统的内存使用情况，可能会有一定的误差。
 * @param memoryAppUsageInKbytes 内存使用量(KB)。此数据代表当前App的内存使用量。
 */
@Keep
public data class AgoraRteRtcStats(
  val totalDuration: Int,
  val txBytes: Int,
  val rxBytes: Int,
  val txAudioBytes: Int,
  val txVideoBytes: Int,
  val rxAudioBytes: Int,
  val rxVideoBytes: Int,
  val txKBitRate: Int,
  val rxKBitRate: Int,
  val txAudioKBitRate: Int,
  val rxAudioKBitRate: Int,
  val txVideoKBitRate: Int,
  val rxVideoKBitRate: Int,
  val users: Int,
  val lastmileDelay: Int,
  val txPacketLossRate: Int,
  val rxPacketLossRate: Int,
  val gatewayRtt: Int,
  val memoryAppUsageRatio: Double,
  val memoryTotalUsageRatio: Double,
  val memoryAppUsageInKbytes: Int
)
