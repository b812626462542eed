/*
 * Validates store business-hour input: overlap among breaks and among dated open-hour periods,
 * zero-length operating hours or breaks, and breaks lying inside operating hours. Each check
 * parses the hour, minute or date parts with toInt into a TimeRange or DateTriple, and hands time
 * comparisons to TimeRangeValidator. Most checks report through caller-supplied callbacks and let
 * incomplete entries pass, while the open-hour period checks return a Boolean and throw on missing
 * date parts.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.domain.vaildator.TimeRange
import com.kakao.rocket.feature.mystore.domain.vaildator.TimeRangeValidator
import com.kakao.rocket.log.Logger

/**
 * Compares each pair of complete breaks once, pairing every entry only with later ones. A break
 * with any null part is skipped, so an empty list, or one whose entries are all incomplete, ends
 * in onSuccess. At the first overlapping pair onFailure runs and the non-local return leaves the
 * whole function, so onSuccess is not also called.
 */
internal fun List<Breaktime>.checkOverlapping(onSuccess: () -> Unit, onFailure: () -> Unit) {
    this.forEachIndexed { index, base ->
        val (baseStartHour, baseStartMinute) = listOf(base.sHour, base.sMinute)
        val (baseEndHour, baseEndMinute) = listOf(base.eHour, base.eMinute)
        if (baseStartHour == null || baseStartMinute == null || baseEndHour == null || baseEndMinute == null) {
            // Skips only this incomplete base entry; the later entries are still compared with one
            // another.
            return@forEachIndexed
        }
        val baseRange = TimeRange(baseStartHour.toInt(), baseStartMinute.toInt(), baseEndHour.toInt(), baseEndMinute.toInt())
        (index + 1 until this.size).forEach { toIndex ->
            val other = this[toIndex]
            val (otherStartHour, otherStartMinute) = listOf(other.sHour, other.sMinute)
            val (otherEndHour, otherEndMinute) = listOf(other.eHour, other.eMinute)
            if (otherStartHour == null || otherStartMinute == null || otherEndHour == null || otherEndMinute == null) {
                return@forEach
            }
            val otherRange = TimeRange(otherStartHour.toInt(), otherStartMinute.toInt(), otherEndHour.toInt(), otherEndMinute.toInt())
            if (TimeRangeValidator.isOverlapping(baseRange, otherRange)) {
                Logger.e("휴게시간이 서로 겹침")
                onFailure()
                return
            }
        }
    }
    onSuccess()
}

/**
 * True if any two periods overlap, testing each unordered pair once, so an empty or single-item
 * list yields false. An incomplete period reached during the scan makes overlaps throw
 * IllegalArgumentException.
 */
internal fun List<OpenHourPeriod>.checkOverlapping(): Boolean {
    return this.indices.any { index ->
        (index + 1 until this.size).any { otherIndex -> this[index].overlaps(this[otherIndex]) }
    }
}

/**
 * Inclusive test by DateTriple ordering: the periods overlap when this one starts no later than
 * the other ends and ends no earlier than the other starts. Example: days 1–10 and 10–20 of one
 * month give 1 <= 20 and 10 >= 10, so sharing a single day counts as an overlap.
 */
internal fun OpenHourPeriod.overlaps(other: OpenHourPeriod): Boolean {
    // Every date part of both periods must be set, otherwise require throws
    // IllegalArgumentException; passing it lets the toInt calls below treat the parts as non-null.
    require(
        this.sYear != null && this.sMonth != null && this.sDay != null &&
            this.eYear != null && this.eMonth != null && this.eDay != null,
    )

    require(
        other.sYear != null && other.sMonth != null && other.sDay != null &&
            other.eYear != null && other.eMonth != null && other.eDay != null,
    )

    val start1 = DateTriple(this.sYear.toInt(), this.sMonth.toInt(), this.sDay.toInt())
    val end1 = DateTriple(this.eYear.toInt(), this.eMonth.toInt(), this.eDay.toInt())
    val start2 = DateTriple(other.sYear.toInt(), other.sMonth.toInt(), other.sDay.toInt())
    val end2 = DateTriple(other.eYear.toInt(), other.eMonth.toInt(), other.eDay.toInt())

    val condition1 = (start1 <= end2)
    val condition2 = (end1 >= start2)
    return condition1 && condition2
}


/**
 * Calls onNotIncluded only when the complete breaks are not all inside the operating range.
 * All-day opening ("Y"), incomplete operating hours or an empty break list return without calling
 * anything.
 */
internal fun OperatingHours.checkIncluded(breaktimes: List<Breaktime>, onNotIncluded: () -> Unit) {
    if (this.isAllHoursOpen == "Y") return
    if (this.sHour == null || this.sMinute == null || this.eHour == null || this.eMinute == null) return
    if (breaktimes.isEmpty()) return

    // Breaks with any missing part are dropped here rather than making the check fail.
    val breakRanges = breaktimes.mapNotNull { breaktime ->
        val (sHour, sMinute, eHour, eMinute) = listOf(
            breaktime.sHour, breaktime.sMinute, breaktime.eHour, breaktime.eMinute,
        )
        if (sHour == null || sMinute == null || eHour == null || eMinute == null) return@mapNotNull null
        TimeRange(sHour.toInt(), sMinute.toInt(), eHour.toInt(), eMinute.toInt())
    }

    val operationStartHour = this.sHour.toInt()
    val operationStartMinute = this.sMinute.toInt()
    val operationEndHour = this.eHour.toInt()
    val operationEndMinute = this.eMinute.toInt()
    val operationHoursRange = TimeRange(operationStartHour, operationStartMinute, operationEndHour, operationEndMinute)

    val isIncluded = TimeRangeValidator.areAllRangesContained(operationHoursRange, breakRanges)
    if (!isIncluded) {
        onNotIncluded()
    }
}

/**
 * onDuplicate runs when start and end are the same time after toInt, so "09":"00" and "9":"0"
 * match. A null receiver or any missing part calls onNotDuplicate, and both callbacks default to
 * no-ops. Unlike validateOperatingHoursDuplication, 00:00 to 24:00 is not a duplicate here,
 * because 0 differs from 24.
 */
internal fun OperatingHours?.checkDuplication(
    onDuplicate: () -> Unit = {}, onNotDuplicate: () -> Unit = {},
) {
    // The safe call makes this true for a null receiver; once it is false, the receiver is known
    // to be non-null for the remaining checks.
    if (this?.sHour == null || this.sMinute == null || this.eHour == null || this.eMinute == null) {
        onNotDuplicate()
        return
    }

    val (sHour, sMinute, eHour, eMinute) = listOf(this.sHour, this.sMinute, this.eHour, this.eMinute).map(
        String::toInt,
    )

    if (sHour == eHour && sMinute == eMinute) {
        onDuplicate()
    } else {
        onNotDuplicate()
    }
}

/**
 * onFailure runs only when a complete break lies outside complete operating hours. All-day
 * opening, a null operatingHours (every safe call yields null) or any missing part calls
 * onSuccess.
 */
internal fun Breaktime.checkIncluded(operatingHours: OperatingHours?, onSuccess: () -> Unit, onFailure: () -> Unit) {
    if (operatingHours?.isAllHoursOpen == "Y") {
        onSuccess()
        return
    }

    val (operationStartHour, operationStartMinute, operationEndHour, operationEndMinute) = listOf(
        operatingHours?.sHour, operatingHours?.sMinute, operatingHours?.eHour, operatingHours?.eMinute,
    )
    val (breakStartHour, breakStartMinute, breakEndHour, breakEndMinute) = listOf(
        this.sHour,
        this.sMinute,
        this.eHour,
        this.eMinute,
    )

    if (operationStartHour == null || operationStartMinute == null || operationEndHour == null || operationEndMinute == null || breakStartHour == null || breakStartMinute == null || breakEndHour == null || breakEndMinute == null) {
        onSuccess()
        return
    }

    val operationRange =
        TimeRange(operationStartHour.toInt(), operationStartMinute.toInt(), operationEndHour.toInt(), operationEndMinute.toInt())
    val breakRange = TimeRange(breakStartHour.toInt(), breakStartMinute.toInt(), breakEndHour.toInt(), breakEndMinute.toInt())
    val isIncluded = TimeRangeValidator.areAllRangesContained(operationRange, listOf(breakRange))

    if (!isIncluded) {
        onFailure()
    } else {
        onSuccess()
    }
}

/**
 * Rejects a zero-length break: 12:30–12:30 calls onFailure, while 12:30–13:30 or an incomplete
 * break calls onSuccess.
 */
internal fun Breaktime.checkDuplication(onSuccess: () -> Unit, onFailure: () -> Unit) {
    val startHour = this.sHour
    val startMinute = this.sMinute
    val endHour = this.eHour
    val endMinute = this.eMinute

    if (startHour == null || startMinute == null || endHour == null || endMinute == null) {
        onSuccess()
        return
    }

    if (startHour.toInt() != endHour.toInt() || startMinute.toInt() != endMinute.toInt()) {
        onSuccess()
    } else {
        onFailure()
    }
}
