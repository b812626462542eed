/*
 * Holds one process-wide ABR log record and running counters that any caller can read and change.
 * newLog rolls the current record into a new AbrLog that keeps its measured and session fields,
 * while reset swaps in a blank record. Neither call touches totalScore, the two counts or
 * qualitiesSelected, so these build up across records until callers clear them.
 */
package com.kakao.kampplayer.logger.abr.es

import java.util.Collections

object SharedAbrLog {
  /**
   * Reassigned by newLog and reset, so a reference taken before either call still points at the
   * old record.
   */
  var data: AbrLog = AbrLog()

  var totalScore: Float = 0f
  var abandonCount: Int = 0
  var rebufferingCount: Int = 0

  /**
   * Each single add or get is synchronized, but iterating over it needs a synchronized block on
   * the list itself.
   */
  val qualitiesSelected: MutableList<Int> = Collections.synchronizedList(ArrayList<Int>())


  // Starts a fresh log entry that keeps the measured and session fields of the given one
  private fun newInstance(log: AbrLog)=
          AbrLog(
                  time = log.time,
                  bandwidth = log.bandwidth,
                  adjBandwidth = log.adjBandwidth,
                  ttfb = log.ttfb,
                  adjTtfb = log.adjTtfb,
                  placeholderBufferLength = log.placeholderBufferLength,
                  currentBufferLength = log.currentBufferLength,
                  adjBufferLength = log.adjBufferLength,
                  bolaBufferLevel = log.bolaBufferLevel,
                  bolaOLevel = log.bolaOLevel,
                  bolaIbrLevel = log.bolaIbrLevel,
                  slidingWindowLevel = log.slidingWindowLevel,
                  dynamicLevel = log.dynamicLevel,
                  videoDownloadLevel = log.videoDownloadLevel,
                  audioDownloadLevel = log.audioDownloadLevel,
                  selectType = log.selectType,
                  startVideoPts = log.startVideoPts,
                  endVideoPts = log.endVideoPts,
                  startAudioPts = log.startAudioPts,
                  endAudioPts = log.endAudioPts,
                  videoUrl = log.videoUrl,
                  audioUrl = log.audioUrl,
                  videoDownloadIdx = log.videoDownloadIdx,
                  audioDownloadIdx = log.audioDownloadIdx,
                  videoDownloadDuration = log.videoDownloadDuration,
                  audioDownloadDuration = log.audioDownloadDuration,
                  videoDownloadBytes = log.videoDownloadBytes,
                  audioDownloadBytes = log.audioDownloadBytes,
                  contentId = log.contentId,
                  userId = log.userId,
                  playerInfo = log.playerInfo,
                  env = log.env
          )

  /**
   * Any AbrLog constructor parameter that newInstance does not pass takes its default in the new
   * record.
   */
  fun newLog() {
    data = newInstance(data)
  }

  fun reset() {
    data = AbrLog()
  }
}
