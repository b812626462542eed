/*
 * Animates a TextView from its current text to a new one by rolling only the part that changed.
 * setRollingText trims a shared prefix and, optionally, a shared suffix of non-digit, non-comma
 * characters, then wraps the remaining range in a RollingSpan holding the old and new slices.
 * startRoll drives the span's progress from 0 to 1 with a ValueAnimator and redraws on each frame.
 * The span keeps a weak reference to its animator, so clearRollingSpan can stop a running roll
 * before a new one starts and again when a roll ends.
 */
package com.kakao.rocket.ui.comment.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.animation.LinearInterpolator
import android.widget.TextView
import java.lang.ref.WeakReference

internal const val ROLLING_PLACEHOLDER_FOR_EMPTY = "\u00A0" // Non-Breaking Space

/**
 * Only the first RollingSpan is checked. Listeners are removed before cancel(), so the canceled
 * animator's end callback does not call back into this function or reset the text.
 */
private fun TextView.clearRollingSpan() {
    (text as? Spanned)?.getSpans(0, text.length, RollingSpan::class.java)?.firstOrNull()?.let { span ->
        span.animatorRef.get()?.let { anim ->
            anim.removeAllListeners()
            anim.cancel()
            span.animatorRef.clear()
        }
    }
}

/**
 * Walks backward from both ends and stops at the first mismatch or at the first digit or comma on
 * either side. For example, "120개" and "130개" give 1.
 */
private fun commonNonNumericSuffixLen(a: CharSequence, b: CharSequence): Int {
    var i = a.length - 1
    var j = b.length - 1
    var cnt = 0
    while (i >= 0 && j >= 0) {
        val ca = a[i]
        val cb = b[j]
        if (ca.isDigit() || ca == ',' || cb.isDigit() || cb == ',') break
        if (ca != cb) break
        cnt++
        i--
        j--
    }
    return cnt
}

/**
 * For example, "120" and "130" give 1, because they differ at index 1.
 */
private fun commonPrefixLen(a: CharSequence, b: CharSequence): Int {
    val maxLen = minOf(a.length, b.length)
    var idx = 0
    while (idx < maxLen && a[idx] == b[idx]) {
        idx++
    }
    return idx
}

private fun computeSegments(
    prev: CharSequence,
    rollText: CharSequence,
    ignoreCommonSuffixNonNumeric: Boolean
): Pair<
        Pair<Int, Int>,
        Pair<CharSequence, CharSequence>
        > {
    // Trimming only happens when both texts have the same length; otherwise the whole text rolls.
    // For example, "120개" to "130개" gives prefix 1 and suffix 1, so the old slice is "20" and the
    // new slice is "30".
    val doubleSegLen = prev.length == rollText.length
    val prefixLen = if (doubleSegLen) commonPrefixLen(prev, rollText) else 0
    val ignoreSuffix = ignoreCommonSuffixNonNumeric && doubleSegLen
    val suffixLen = if (ignoreSuffix) commonNonNumericSuffixLen(prev, rollText) else 0

    val oldText = if (ignoreSuffix)
        prev.subSequence(prefixLen, prev.length - suffixLen)
    else
        prev.subSequence(prefixLen, prev.length)

    val newText = if (ignoreSuffix)
        rollText.subSequence(prefixLen, rollText.length - suffixLen)
    else
        rollText.subSequence(prefixLen, rollText.length)

    return Pair(prefixLen to suffixLen, oldText to newText)
}

fun TextView.setRollingText(
    toBeString: CharSequence,
    isIncreased: Boolean = false,
    rollingStrategy: RollingStrategy = RollingStrategy.BounceVerticalRollingStrategy,
    ignoreCommonSuffixNonNumeric: Boolean = true
) {
    val prev = text ?: ""
    // Compares plain strings, so a difference only in spans or styling does not start a roll.
    if (prev.toString() == toBeString.toString()) return

    clearRollingSpan()

    // An empty target rolls into the placeholder, so there is a character for the new value to
    // slide into.
    val rollText = if (toBeString.isEmpty()) ROLLING_PLACEHOLDER_FOR_EMPTY else toBeString

    val (segmentInfo, texts) = computeSegments(prev, rollText, ignoreCommonSuffixNonNumeric)
    val (prefixLen, suffixLen) = segmentInfo
    val (oldSlice, newSlice) = texts

    // The longer slice sets both the total duration and the delay between characters.
    val maxLen = maxOf(oldSlice.length, newSlice.length)

    val transition = if (isIncreased) rollingStrategy.increaseTransition() else rollingStrategy.decreaseTransition()

    val span = RollingSpan(
        old = oldSlice,
        newText = newSlice,
        rollingTransition = transition,
        totalAnimationDuration = rollingStrategy.getTotalAnimationDuration(maxLen),
        eachCharAnimationStartDelay = rollingStrategy.getCharDelay(maxLen)
    )

    val sp = SpannableString(rollText).apply {
        // The span covers only the changed middle; the prefix and suffix are drawn without moving.
        setSpan(span, prefixLen, rollText.length - suffixLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    startRoll(span, sp, rollingStrategy.getTotalAnimationDuration(maxLen), toBeString)
}

private fun TextView.startRoll(span: RollingSpan, sp: SpannableString, duration: Long, toBeString: CharSequence) {
    setText(sp, TextView.BufferType.SPANNABLE)

    val anim = ValueAnimator.ofFloat(0f, 1f).apply {
        setDuration(duration)
        interpolator = LinearInterpolator()
        addUpdateListener {
            // The span reads this progress when drawing, and invalidate() triggers the next
            // redraw.
            span.progress = it.animatedValue as Float
            invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Ends the roll. For an empty target, the placeholder is then replaced by a truly
                // empty text.
                this@startRoll.clearRollingSpan()
                if (toBeString.isEmpty()) {
                    text = ""
                }
            }
        })
    }
    // A weak reference, so the span held in the text does not keep the animator alive.
    span.animatorRef = WeakReference(anim)
    anim.start()
}
