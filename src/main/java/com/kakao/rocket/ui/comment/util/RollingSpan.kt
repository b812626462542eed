/*
 * Draws, in place of a span of text, a per-character transition from old to new text, driven by a
 * progress value set from outside. getSize measures both texts and reserves the width of the wider
 * one. draw centres each text in that width, places every char at its cached x, and shifts it
 * vertically by what RollingTransition gives for that char's own progress. Chars start one after
 * another by eachCharAnimationStartDelay, in the transition's wave direction, and all run for the
 * same length of time. draw uses the widths that getSize fills, so it relies on getSize having run
 * first.
 */
package com.kakao.rocket.ui.comment.util

import android.animation.Animator
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

internal class RollingSpan(
    private val old: CharSequence,
    private val newText: CharSequence,
    private val rollingTransition: RollingTransition,
    private val totalAnimationDuration: Long,
    private val eachCharAnimationStartDelay: Long,
) : ReplacementSpan() {

    // 현재 애니메이션 진행도 0f ~ 1f
    var progress: Float = 0f

    // 애니메이션 인스턴스를 추적하기 위한 WeakReference
    var animatorRef: WeakReference<Animator> = WeakReference(null)

    private var wOld = -1f
    private val oldWidths = mutableListOf<Float>()
    private var wNew = -1f
    private val newWidths = mutableListOf<Float>()
    private var wMax = -1f

    private var cachedOldOffsetX = -1f
    private var cachedNewOffsetX = -1f
    private val oldXs = mutableListOf<Float>()
    private val newXs = mutableListOf<Float>()

    private fun almostSame(a: Float, b: Float): Boolean = abs(a - b) <= 0.1f

    private fun ensureWidths(paint: Paint) {
        // Widths are measured with the first paint seen and kept for the life of the span.
        if (wMax >= 0) return
        wOld = paint.measureText(old, 0, old.length)
        oldWidths.clear()
        for (i in old.indices) {
            // Each char is measured on its own; draw lays chars side by side with these widths.
            oldWidths.add(paint.measureText(old, i, i + 1))
        }

        newWidths.clear()
        for (i in newText.indices) {
            newWidths.add(paint.measureText(newText, i, i + 1))
        }
        wNew = paint.measureText(newText, 0, newText.length)

        wMax = max(wOld, wNew)
    }

    private fun ensureXs(oldOffsetX: Float, newOffsetX: Float) {
        // Rebuilds x positions only when either offset moves by more than 0.1 px, as when the span
        // is drawn at a new x.
        if (almostSame(cachedOldOffsetX, oldOffsetX) && almostSame(cachedNewOffsetX, newOffsetX)) {
            return
        }
        cachedOldOffsetX = oldOffsetX
        oldXs.clear()
        var curOld = oldOffsetX
        for (i in old.indices) {
            oldXs.add(curOld)
            // Each x is the previous x plus that char's measured width; getOrElse adds 0 if widths
            // were never measured.
            curOld += oldWidths.getOrElse(i) { 0f }
        }
        cachedNewOffsetX = newOffsetX
        newXs.clear()
        var curNew = newOffsetX
        for (i in newText.indices) {
            newXs.add(curNew)
            curNew += newWidths.getOrElse(i) { 0f }
        }
    }

    // 파도 방향을 반영한 per-char progress 계산
    private fun localProgressForMapped(
        mappedIndex: Int,
        charDurationMs: Double,
        currentMs: Double,
        maxLen: Int,
        leftToRight: Boolean,
        eachDelay: Long,
    ): Float {
        val startMs = startMsFor(mappedIndex, maxLen, leftToRight, eachDelay)
        val p = when {
            // With no time left for each char, a char jumps from 0 to 1 once its start time is
            // reached.
            charDurationMs <= 0.0 -> if (currentMs >= startMs) 1.0 else 0.0
            else -> {
                val x = currentMs - startMs
                (x / charDurationMs).coerceIn(0.0, 1.0)
            }
        }
        return p.toFloat()
    }

    private fun mapShortIndexToLong(i: Int, s: Int, l: Int): Int {
        if (s <= 0 || l <= 0) return 0
        // old/new 중 더 짧은 텍스트가 좌우 중앙 정렬될 때의 시작 인덱스
        // (긴 텍스트 기준 중앙 맞춤 가정, 좌측 공백 pad = (l - s) / 2)
        val pad = (l - s).floorDiv(2).coerceAtLeast(0)
        val mapped = pad + i.coerceIn(0, s - 1)
        return mapped.coerceIn(0, l - 1)
    }

    private fun offsetFor(curWidth: Float): Float = (wMax - curWidth) / 2f

    // wave 기준 시작 시각(ms) 계산
    private fun startMsFor(mappedIndex: Int, maxLen: Int, leftToRight: Boolean, eachDelay: Long): Double {
        val double = when {
            // Left to right, index 0 starts first; otherwise the last index does. With a 95 ms
            // delay and maxLen 3, index 0 starts at 0 or 190 ms and index 1 at 95 ms either way.
            leftToRight -> mappedIndex.toLong()
            else -> (maxLen - mappedIndex - 1).toLong()
        }
        return (double * eachDelay).toDouble()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val fm = paint.fontMetrics
        val lineHeight = fm.descent - fm.ascent
        // Centring each text within wMax puts the shorter text in the middle of the reserved
        // width.
        val oldOffsetX = x + offsetFor(wOld)
        val newOffsetX = x + offsetFor(wNew)

        ensureXs(oldOffsetX, newOffsetX)

        val maxLen = max(old.length, newText.length)

        // 0f ~ 1f progress
        val clampedProgress = progress

        // 전체 타임라인(ms)을 progress에 매핑
        val totalTimelineMs = totalAnimationDuration
        val currentMs = (clampedProgress * totalTimelineMs).toDouble()
        // Each char gets the time not used by the staggered starts: total 473 ms, delay 95 ms and
        // maxLen 3 give 473 - 190 = 283 ms, so the last char ends exactly at progress 1.
        val charDurationMs =
            (totalAnimationDuration - eachCharAnimationStartDelay * (maxLen - 1)).coerceAtLeast(0L).toDouble()

        for (i in 0 until maxLen) {
            if (i < old.length) {
                // Only the shorter text is remapped, so its chars take the timing of the middle
                // positions of the longer text.
                val mappedIndex =
                    if (old.length < newText.length) mapShortIndexToLong(i, old.length, maxLen) else i
                val localProgress = localProgressForMapped(
                    mappedIndex = mappedIndex,
                    charDurationMs = charDurationMs,
                    currentMs = currentMs,
                    maxLen = maxLen,
                    leftToRight = rollingTransition.charWaveDirectionLeftToRight,
                    eachDelay = eachCharAnimationStartDelay,
                )
                val xi = oldXs.getOrNull(i) ?: oldOffsetX
                val oldProgress = rollingTransition.forOldSeg(localProgress, lineHeight)
                val yOffset = oldProgress.dy.roundToInt().toFloat()
                canvas.drawText(old, i, i + 1, xi, y + yOffset, paint)
            }
            if (i < newText.length) {
                val mappedIndex =
                    if (newText.length < old.length) mapShortIndexToLong(i, newText.length, maxLen) + 1 else i
                val localProgress = localProgressForMapped(
                    mappedIndex = mappedIndex,
                    charDurationMs = charDurationMs,
                    currentMs = currentMs,
                    maxLen = maxLen,
                    leftToRight = rollingTransition.charWaveDirectionLeftToRight,
                    eachDelay = eachCharAnimationStartDelay,
                )
                val xi = newXs.getOrNull(i) ?: newOffsetX
                val newProgress = rollingTransition.forNewSeg(localProgress, lineHeight)
                // Rounding dy keeps each glyph on a whole-pixel baseline, since y is an integer.
                val yOffset = newProgress.dy.roundToInt().toFloat()
                canvas.drawText(newText, i, i + 1, xi, y + yOffset, paint)
            }
        }
    }

    /**
     * Copies the paint's metrics into fm so the line keeps the font's height, then reserves the
     * wider text's width, rounded up.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val f = paint.fontMetricsInt
        if (fm != null) {
            fm.ascent = f.ascent
            fm.descent = f.descent
            fm.top = f.top
            fm.bottom = f.bottom
        }
        ensureWidths(paint)
        return ceil(wMax).toInt()
    }
}
