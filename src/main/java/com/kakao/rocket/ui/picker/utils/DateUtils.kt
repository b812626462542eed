/*
 * Time helpers: a strictly increasing millisecond counter for unique values, a pass-through to
 * Android's date formatter, and a time-zone lookup that swaps listed zone IDs for a replacement
 * when the device provides it.
 */
package com.kakao.rocket.ui.picker.utils

import android.content.Context
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.TimeZone

object DateUtils {
    private var lastTimeMillis = 0L

    fun formatDateTime(context: Context, millis: Long, flags: Int): String {
        // Fully qualified because this object's own name hides the Android class.
        return android.text.format.DateUtils.formatDateTime(context, millis, flags)
    }

    @Synchronized
    fun getUniqueTimeMillis(): Long {
        val now = Calendar.getInstance().timeInMillis

        // A repeated or earlier clock reading bumps the last value by one: two calls at 1000 give
        // 1000 and 1001, and a third at 1001 gives 1002.
        if (now > lastTimeMillis) {
            lastTimeMillis = now
        } else {
            lastTimeMillis++
        }

        return lastTimeMillis
    }

    var DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP: Map<String, String> = createReplacementMap()

    private fun createReplacementMap(): Map<String, String> {
        return Collections.unmodifiableMap(HashMap<String, String>().apply {
            put("Africa/Casablanca", "Europe/London")
        })
    }

    private val fixedTimeZone: TimeZone
        get() {
            var result: TimeZone
            val currentTimeZoneID = TimeZone.getDefault().id

            if (DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP.keys.contains(currentTimeZoneID)) {
                val availableTimeZones = TimeZone.getAvailableIDs()

                // Falls back to the default zone when the replacement ID is not among the
                // available ones.
                if (Arrays.asList(*availableTimeZones).contains(DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP[currentTimeZoneID])) {
                    result = TimeZone.getTimeZone(DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP[currentTimeZoneID])
                } else {
                    result = TimeZone.getDefault()
                }
            } else {
                result = TimeZone.getDefault()
            }

            return result
        }
}
