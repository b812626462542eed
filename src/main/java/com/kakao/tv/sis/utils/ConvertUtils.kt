/*
 * Turns an elapsed time in milliseconds into a localized "N units ago" phrase. It also computes
 * that elapsed time from a timestamp string read in Seoul time: getDiffTimeString parses the
 * string, subtracts it from the current clock and hands the difference to
 * convertMillisToShortForm.
 */
package com.kakao.tv.sis.utils

import android.content.res.Resources
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.sis.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ConvertUtils {

    fun convertMillisToShortForm(resources: Resources, millis: Long, nowResId: Int = R.string.sis_now): String {
        val second = 1000L
        val mill = 60L * second
        val hour = 60L * mill
        val day = 24L * hour
        // Months are fixed at 30 days and years at 365, so 45 days gives 1 month and 400 days
        // gives 1 year.
        val month = 30 * day
        val year = 365 * day

        // Checks run from the largest unit down. Anything under a minute, including negative
        // differences from future times, gives the nowResId text.
        return when {
            millis < second -> {
                resources.getString(nowResId)
            }
            millis >= year -> {
                val tempYear = (millis / year).toInt()
                // The count selects the plural form and also fills in the number in the text.
                return resources.getQuantityString(R.plurals.sis_years_ago, tempYear, tempYear)
            }
            millis >= month -> {
                val tempMonth = (millis / month).toInt()
                return resources.getQuantityString(R.plurals.sis_months_ago, tempMonth, tempMonth)
            }
            millis >= day -> {
                val tempDay = (millis / day).toInt()
                return resources.getQuantityString(R.plurals.sis_days_ago, tempDay, tempDay)
            }
            millis >= hour -> {
                val tempHour = (millis / hour).toInt()
                return resources.getQuantityString(R.plurals.sis_hours_ago, tempHour, tempHour)
            }
            millis >= mill -> {
                val tempMill = (millis / mill).toInt()
                return resources.getQuantityString(R.plurals.sis_minutes_ago, tempMill, tempMill)
            }
            else -> {
                resources.getString(nowResId)
            }
        }
    }

    fun getDiffTimeString(time: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        return try {
            val nowTime = System.currentTimeMillis()
            // A null parse result counts as time 0, the epoch.
            val targetTime = sdf.parse(time)?.time ?: 0
            val diffTime = nowTime - targetTime
            convertMillisToShortForm(KakaoTVSDK.applicationContext.resources, diffTime, R.string.sis_now)
        } catch (e: ParseException) {
            convertMillisToShortForm(KakaoTVSDK.applicationContext.resources, 0, R.string.sis_now)
        }
    }

}
