/*
 * In state 0 it returns the throughput quality as is. In every other state it passes that quality
 * through filterInsufficientBufferRule, and both paths log the buffer level.
 */
package com.kakao.kampplayer.player.abr.kamp.rule

import com.kakao.tv.tool.util.L

open class ThroughputRule : AbrRuleBase() {
    // state 0: STARTUP
    override fun getQuality(): Int = when (state) {
        0 -> {
            val qualityFromThroughput = getQualityFromThroughput()
            L.d("[ABR] getQuality state:${if (state == 0) "STARTUP" else "STEADY"}," +
                " bufferLevel:$bufferLevelSec, qualityFromThroughput:$qualityFromThroughput")
            qualityFromThroughput
        }
        else -> {
            val qualityAfterIBR = filterInsufficientBufferRule(getQualityFromThroughput())
            L.d("[ABR] getQuality state:${if (state == 0) "STARTUP" else "STEADY"}," +
                " bufferLevel:$bufferLevelSec, qualityAfterIBR:$qualityAfterIBR")
            qualityAfterIBR
        }
    }
}
