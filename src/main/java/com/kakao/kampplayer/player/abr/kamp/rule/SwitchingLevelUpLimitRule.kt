/*
 * Limits upward switches reported by QualityUpdated events. From index 0 it allows at most index
 * 1, otherwise at most two steps above the previous level. Drops and equal levels pass unchanged.
 * It returns -1 until progress info and a quality event have both arrived.
 */
package com.kakao.kampplayer.player.abr.kamp.rule

import com.kakao.kampplayer.player.abr.kamp.base.AbrProgressInfo
import com.kakao.kampplayer.player.abr.kamp.base.AbrRule
import com.kakao.kampplayer.player.abr.kamp.base.ProgressEvent

class SwitchingLevelUpLimitRule : AbrRule {
    override var bitrateCandidates: List<Long> = emptyList()
    override val state: Int = 1

    private var lastProgressInfo: AbrProgressInfo? = null

    private var prevQuality: Int = -1
    private var curQuality: Int = -1

    override fun getQuality(): Int =
        if (lastProgressInfo == null || curQuality == -1 || prevQuality == -1) {
            -1
        } else if (prevQuality >= curQuality) {
            curQuality
        } else if (prevQuality == 0 && curQuality > 1) {
            1
        } else if (prevQuality > 0 && curQuality - prevQuality > 2) {
            prevQuality + 2
        } else {
            curQuality
        }

    override fun onProgressInfoUpdated(progressInfo: AbrProgressInfo) {
        super.onProgressInfoUpdated(progressInfo)

        // Other events keep the qualities but still refresh lastProgressInfo below.
        when (val event = progressInfo.event) {
            is ProgressEvent.QualityUpdated -> {
                prevQuality = event.prev
                curQuality = event.cur
            }
            else -> {
                // Keep quality
            }
        }

        lastProgressInfo = progressInfo
    }
}
