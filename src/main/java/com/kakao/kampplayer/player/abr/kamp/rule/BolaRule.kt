/*
 * Returns -1 without candidates or in an unknown state, index 0 at startup, and a buffer-based
 * quality when steady.
 */
package com.kakao.kampplayer.player.abr.kamp.rule

open class BolaRule : ThroughputRule() {
    // state 0: STARTUP, 1: STEADY
    override fun getQuality(): Int = when {
        bitrateCandidates.isEmpty() -> -1
        state == 0 -> 0
        state == 1 -> getQualityFromBuffer(bufferLevelSec)
        else -> -1
    }
}
