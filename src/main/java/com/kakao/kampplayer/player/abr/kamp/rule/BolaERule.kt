/*
 * Picks the next quality index by mixing a throughput choice with a placeholder-buffer choice. In
 * state 0 it takes the throughput quality and sets placeholderSec so that placeholder plus real
 * buffer reaches the minimum buffer for that quality. In other states it takes the
 * placeholder-based quality and caps an upward jump that beats both the last quality and
 * throughput. When useIbr is set, it then applies filterInsufficientBufferRule, and it re-adjusts
 * the placeholder to the result. Both branches publish buffer figures to SharedAbrLog.data and
 * store the pick in lastQuality, which the next call compares against.
 */
package com.kakao.kampplayer.player.abr.kamp.rule

import com.kakao.kampplayer.logger.abr.es.SharedAbrLog
import com.kakao.tv.tool.util.L
import kotlin.math.max

open class BolaERule : BolaRule() {

    override fun getQuality(): Int {
        // With no candidates it returns -1 before placeholder or lastQuality are touched.
        if (bitrateCandidates.isEmpty()) {
            return -1
        }

        // This runs before either branch, so both read the refreshed placeholder.
        updatePlaceholderBuffer()

        // 0: STARTUP
        if (state == 0) {
            val qualityFromThroughput = getQualityFromThroughput()
            // For example, a 6 s minimum with 4 s buffered gives 2 s, while 8 s buffered gives -2,
            // which the next line clamps to 0.
            placeholderSec = getMinBufferForQuality(qualityFromThroughput) - bufferLevelSec
            placeholderSec = max(0.0, placeholderSec)
            lastQuality = qualityFromThroughput

            SharedAbrLog.data.also {
                it.placeholderBufferLength = placeholderSec.toFloat()
                it.currentBufferLength = bufferLevelSec.toFloat()
                it.adjBufferLength = placeholderSec.toFloat() + bufferLevelSec.toFloat()
            }

            L.d("[ABR] bufferLevel:${bufferLevelSec}, placeholder:$placeholderSec," +
                " state=STARTUP, qualityFromThroughput:$qualityFromThroughput")
        } else {
            val qualityFromPlaceHolder: Int = getQualityFromBufferPlaceholder()
            val qualityFromThroughput = getQualityFromThroughput()

            var qualityAfterBolaOcs: Int = qualityFromPlaceHolder

            // For example, last 1, placeholder 4 and throughput 2 gives max(1, 2) = 2; with
            // throughput 5 the 4 stands.
            if (qualityFromPlaceHolder > lastQuality && qualityFromPlaceHolder > qualityFromThroughput) {
                qualityAfterBolaOcs = max(lastQuality, qualityFromThroughput)
            }

            // This is always computed so it can be logged, even when useIbr discards it.
            val qualityAfterIbr = filterInsufficientBufferRule(qualityAfterBolaOcs)
            val quality = if (useIbr) qualityAfterIbr else qualityAfterBolaOcs
            lastQuality = quality

            // The placeholder is adjusted only after the final quality is known, since it depends
            // on that value.
            adjustPlaceHolderBuffer(quality)

            SharedAbrLog.data.also {
                it.placeholderBufferLength = placeholderSec.toFloat()
                it.currentBufferLength = bufferLevelSec.toFloat()
                it.adjBufferLength = placeholderSec.toFloat() + bufferLevelSec.toFloat()

                it.vp = vp.toFloat()
                it.gp = gp.toFloat()

                it.bolaBufferLevel = qualityFromPlaceHolder.toFloat()
                it.bolaOLevel = qualityAfterBolaOcs.toFloat()
                it.bolaIbrLevel = qualityAfterIbr.toFloat()
            }

            L.d("[ABR] bufferLevel:${bufferLevelSec}, placeholder:$placeholderSec," +
                " state=STEADY, qualityFromThroughput:${qualityFromThroughput}," +
                " qualityFromPlaceHolder:${qualityFromPlaceHolder}," +
                " qualityAfterBolaOcs:${qualityAfterBolaOcs}," +
                " qualityAfterIbr:${qualityAfterIbr},"
                + " quality:${quality}")
        }

        return lastQuality
    }
}
