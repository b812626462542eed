/*
 * Turns timestamps in the DateFormats.DEFAULT pattern into display text. A live start time becomes
 * a clock time, with month and day added when it is not today, followed by a tilde. A VOD time
 * becomes minutes or hours ago, or a SIS date once a full day has passed.
 */
package com.kakao.tv.sis.extension

import android.content.res.Resources
import androidx.annotation.StringRes
import com.kakao.tv.sis.R
import java.util.Calendar

/**
 * Replaces every space with a no-break space, so the text cannot wrap at those spaces.
 */
internal fun String.replaceToNoBreak() = replace(" ".toRegex(), "\u00A0")

internal fun String.toLiveDateString(): String {
    val date = DateFormats.DEFAULT.parse(this) ?: return ""
    val parse = Calendar.getInstance().apply {
        time = date
    }
    val current = Calendar.getInstance()
    // "Same day" means the same year and day-of-year as the device clock right now.
    val sameDay = parse[Calendar.YEAR] == current[Calendar.YEAR] &&
            parse[Calendar.DAY_OF_YEAR] == current[Calendar.DAY_OF_YEAR]
    val dateString =
        if (sameDay) {
            String.format(
                "%02d:%02d~",
                parse[Calendar.HOUR_OF_DAY],
                parse[Calendar.MINUTE]
            )
        } else {
            // Calendar.MONTH is zero-based, hence the +1; month index 2, day 5 at 09:07 gives "3.5
            // 09:07~".
            String.format(
                "%d.%d %02d:%02d~",
                parse[Calendar.MONTH] + 1,
                parse[Calendar.DAY_OF_MONTH],
                parse[Calendar.HOUR_OF_DAY],
                parse[Calendar.MINUTE]
            )
        }
    return dateString
}

/**
 * nowResId lets callers choose the text shown for under a minute.
 */
internal fun String.toVodDateString(resources: Resources, @StringRes nowResId: Int = R.string.sis_now): String {
    val date = DateFormats.DEFAULT.parse(this) ?: return ""
    val now = System.currentTimeMillis()
    // Integer division truncates: 59 s gives 0 min (the "now" text), and 3,700 s gives 61 min,
    // which is 1 hour. Future times give negative counts and also fall through to the "now" text.
    val min = ((now - date.time) / 1000).toInt() / 60
    val hours = min / 60
    val days = hours / 24
    return if (days > 0) {
        DateFormats.SIS.format(date)
    } else if (hours > 0) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        with(R.plurals.sis_hours_ago) {
            resources.getQuantityString(this, hours, hours)
        }
    } else {
        if (min > 0) {
            with(R.plurals.sis_minutes_ago) {
                resources.getQuantityString(this, min, min)
            }
        } else {
            resources.getString(nowResId)
        }
    }
}
