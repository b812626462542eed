/*
 * Contract for an adaptive-bitrate rule, which holds the candidate bitrates, reports a STARTUP or
 * STEADY state and returns a chosen quality from getQuality.
 */
package com.kakao.kampplayer.player.abr.kamp.base

import androidx.annotation.IntDef

interface AbrRule {
  @IntDef(
      State.STARTUP,
      State.STEADY,
  )
  @Target(
      AnnotationTarget.CLASS,
      AnnotationTarget.FIELD,
      AnnotationTarget.FUNCTION,
      AnnotationTarget.LOCAL_VARIABLE,
      AnnotationTarget.TYPE_PARAMETER,
      AnnotationTarget.TYPE,
  )
  annotation class State {
    companion object {
      const val STARTUP = 0

      const val STEADY = 1
    }
  }

  var bitrateCandidates: List<Long>
  val state: Int
  fun getQuality(): Int

  /**
   * Empty by default, so a rule overrides it only if it uses progress snapshots.
   */
  fun onProgressInfoUpdated(progressInfo: AbrProgressInfo) {}
}
