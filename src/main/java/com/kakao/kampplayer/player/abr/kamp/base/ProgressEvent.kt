/*
 * Closed set of events that tag an AbrProgressInfo snapshot with the reason it was sent.
 * QualityUpdated, BufferLevelUpdated, PlaybackSpeedChanged and ConfigUpdated carry the new value,
 * and the other cases carry none.
 */
package com.kakao.kampplayer.player.abr.kamp.base

import com.kakao.kampplayer.loader.abr.AbrConfig

sealed class ProgressEvent {
  data object NetworkThroughputUpdated : ProgressEvent() // PROGRESS EVENTS //
  /**
   * prev and cur are the quality before and after the change.
   */
  data class QualityUpdated(val prev: Int, val cur: Int) : ProgressEvent()
  data class BufferLevelUpdated(val bufferLevelSec: Double) : ProgressEvent()
  data object LatencyUpdated : ProgressEvent()
  data object SegmentDownloaded : ProgressEvent()
  data object SegmentDurationUpdated : ProgressEvent()
  data object SeekDone : ProgressEvent()
  data object UpdatePlaceholderNeeded : ProgressEvent()

  // ABR EVENTS //
  data class PlaybackSpeedChanged(val playbackSpeed: Float) : ProgressEvent()
  data class ConfigUpdated(val config: AbrConfig) : ProgressEvent()
  /**
   * Default event of an AbrProgressInfo.
   */
  data object None : ProgressEvent()
}
