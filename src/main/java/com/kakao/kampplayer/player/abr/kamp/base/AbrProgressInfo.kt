/*
 * Immutable snapshot of download timing and throughput that is passed to
 * AbrRule.onProgressInfoUpdated; every field defaults to zero and event to None, so a caller may
 * set only the fields it has.
 */
package com.kakao.kampplayer.player.abr.kamp.base

data class AbrProgressInfo(
  val sizeBytes: Int = 0,
  val totalDownloadSizeBytesEstimated: Int = 0,
  val downloadedBytes: Long = 0L,
  val latestSampleInitTimeMs: Long = 0,
  val timeToFirstByteMs: Long = 0,
  val adjTimeToFirstByteMs: Double = 0.0,
  val measuredBandwidthBps: Long = 0,
  val segmentDurationMs: Long = 0L,
  val lastSegmentDownloadedTimeMs: Long = 0L,
  val lastSegmentDownloadedDurationMs: Long = 0L,
  val event: ProgressEvent = ProgressEvent.None,
)
