/*
 * Provides time helpers for ad breaks whose timeOffset is an "HH:mm:ss" string. closest()
 * binary-searches a list sorted by ascending offset for the break nearest a playback second, using
 * toSeconds() and toMillis(), and reports the result through one of two callbacks. It also removes
 * list items in place and formats milliseconds as UTC time strings.
 */
package com.kakao.tv.ad.util

import com.kakao.tv.ad.model.AdBreak
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * right gets a break and its seconds ahead of target when the break is 0..offset seconds ahead;
 * otherwise left gets the chosen break, and left is also used when right is null. A null or empty
 * list calls neither.
 */
fun List<AdBreak>?.closest(
    target: Int,
    offset: Int,
    left: (String) -> (Unit),
    right: ((String, Int) -> Unit)? = null) {

    this?.let { adList ->
        if( adList.isNotEmpty() ) {
            // With the first break at 30 s, target 25 and offset 10, this calls right("00:00:30",
            // 5). With target 5 and breaks at 30 and 60, the search narrows end to 0 and no
            // callback runs.
            if (target <= adList[0].timeOffset.toSeconds() && adList[0].timeOffset.toSeconds() - target in 0..offset) {
                return adList[0].timeOffset.run { right?.invoke(this, adList[0].timeOffset.toSeconds() - target) ?: left.invoke(this) }
            }
            val lastIdx = adList.size - 1
            if (target >= adList[lastIdx].timeOffset.toSeconds()) {
                return left.invoke(adList[lastIdx].timeOffset)
            }

            // binary search for the break around the target time
            var start = 0
            var end = adList.size
            while (start < end) {
                val middle = (start + end) / 2
                if (adList[middle].timeOffset.toSeconds() == target) {
                    return adList[middle].timeOffset.run { right?.invoke(this, 0) ?: left.invoke(this) }
                }

                if (target < adList[middle].timeOffset.toSeconds()) {
                    // With breaks at 30 and 60 and offset 15, target 50 picks 60 and calls right
                    // with 10, while target 40 picks 30, which lies behind, so it calls left(30).
                    if (middle > 0 && target > adList[middle - 1].timeOffset.toSeconds()) {
                        return getClosest(adList[middle - 1].timeOffset, adList[middle].timeOffset, target).run {
                            if (this.toSeconds() - target in 0..offset)
                                right?.invoke(this, this.toSeconds() - target) ?: left.invoke(this)
                            else left.invoke(adList[middle - 1].timeOffset)
                        }
                    }
                    end = middle
                } else {
                    if (middle < lastIdx && target < adList[middle + 1].timeOffset.toSeconds()) {
                        return getClosest(adList[middle].timeOffset, adList[middle + 1].timeOffset, target).run {
                            if (this.toSeconds() - target in 0..offset)
                                right?.invoke(this, this.toSeconds() - target) ?: left.invoke(this)
                            else left.invoke(adList[middle].timeOffset)
                        }
                    }
                    start = middle + 1
                }
            }
        }
    }
}

/**
 * Whole seconds, truncated; null or unparseable input gives 0.
 */
fun String?.toSeconds(): Int = (this.toMillis() / 1000).toInt()

private fun getClosest(value1: String, value2: String, target: Int): String {
    // On a tie the later break wins: for 30 and 60 with target 45, 15 >= 15 selects value2.
    return if ((target - value1.toSeconds()) >= (value2.toSeconds() - target)) value2 else value1
}

/**
 * After a removal, i stays put so that the element shifted into slot i is tested next, and size
 * tracks the last valid index.
 */
fun <E> MutableList<E>.removeIfMatch(isMatchConsumer: (E) -> Boolean) {
    var size = this.size - 1
    var i = 0
    while (i <= size && size >= 0) {
        if (isMatchConsumer(this[i])) {
            this.removeAt(i)
            size--
        } else {
            i++
        }
    }
}

/**
 * In UTC, 3723456 is formatted as "01:02:03.456".
 */
fun Long.toDateFormat(format: String = "HH:mm:ss.SSS"): String =
    SimpleDateFormat(format, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))

/**
 * Parsing in UTC makes the result milliseconds since midnight, so "00:01:30" gives 90000; null or
 * a ParseException gives 0.
 */
fun String?.toMillis(): Long {
    if(this == null)    return 0
    val formatOfTime = SimpleDateFormat("HH:mm:ss", Locale.US)
    formatOfTime.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        formatOfTime.parse(this).run {
            this?.time?:0
        }
    }catch (e:ParseException) {
        0
    }
}

/**
 * In UTC, 90000 is formatted as "00:01:30".
 */
fun Long.toTimeFormat(): String =
    SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))
