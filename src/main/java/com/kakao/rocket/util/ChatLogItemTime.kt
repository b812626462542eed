/*
 * Turns a timestamp into the label shown on a chat list item by comparing its calendar date with
 * the current one. The label is the time for today, a "yesterday" string for the previous day, the
 * month and day for other days of the current year, and a year.month.day form for other years. The
 * time and year formatters are built once, under a lock, and kept in fields for later calls. The
 * 24-hour time path calls DateUtils directly and caches nothing.
 */
package com.kakao.rocket.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.apache.commons.lang3.time.FastDateFormat

/**
 * リストのアイテムに表示される時間を出力する共通クラス
 */
object ChatLogItemTime {
    /**
     * This is built lazily by getChatLogItemTimeString and then reused.
     */
    private var chatLogItemTimeStringFormat: Format? = null
    /**
     * This is built lazily by getChatLogItemYearString and then reused.
     */
    private var chatLogItemYearDateStringFormat: Format? = null

    /**
     * 時間を文字列に変換する。
     *
     * @param millis ミリ秒単位の時間
     * @return 変換された文字列
     */
    fun getChatListTimeString(millis: Long): String {
        // The division truncates, so 1,500 ms becomes 1 second.
        return getChatListTimeString((millis / 1000).toInt())
    }

    /**
     * 時間を文字列に変換する。
     *
     *
     * 現在時刻と比較して、
     * ・同じ年・同じ日の場合、[getChatLogItemTimeString]を使用。
     * ・同じ年・昨日の場合、"昨日"の文字列を返す。
     * ・同じ年・異なる日付の場合、[getChatLogItemDateString]を使用。
     * ・異なる年の場合、[getChatLogItemYearString]を使用。
     *
     * @param seconds 時間(秒単位)
     * @return 変換された文字列
     */
    fun getChatListTimeString(seconds: Int, is24HourFormatLocale: Boolean = false): String {
        // A zero or negative time gives an empty label.
        if (seconds <= 0) {
            return ""
        }
        val nowCal = Calendar.getInstance()
        val nowYear = nowCal[Calendar.YEAR]
        val nowDay = nowCal[Calendar.DAY_OF_YEAR]
        // The current year and day are read before the same Calendar is set to the target time, so
        // this order matters.
        nowCal.timeInMillis = seconds * 1000L

        return when {
            nowYear == nowCal[Calendar.YEAR] && nowDay == nowCal[Calendar.DAY_OF_YEAR] -> getChatLogItemTimeString(seconds, is24HourFormatLocale)
            // Days of the year are compared only within the same year, so a target on the last day
            // of the previous year falls through to the year form, and a future day of this year
            // gives the date form.
            nowYear == nowCal[Calendar.YEAR] && nowDay - nowCal[Calendar.DAY_OF_YEAR] == 1 -> GlobalApplication.getInstance().getString(R.string.yesterday)
            nowYear == nowCal[Calendar.YEAR] -> getChatLogItemDateString(seconds)
            else -> getChatLogItemYearString(seconds)
        }
    }

    @Suppress("SameParameterValue")
    private fun formatDateTime(context: Context, milis: Long, flag: Int): String {
        return DateUtils.formatDateTime(context, milis, flag)
    }


    /**
     * 時間を文字列に変換する。
     *
     * @param time 時間(秒単位)
     * @return 変換された文字列
     */
    private fun getChatLogItemTimeString(time: Int, flag: Boolean): String {
        // In the 24-hour case, DateUtils is asked for the time with the 24-hour flag, and no
        // cached formatter is used.
        return if (flag) {
            formatDateTime(GlobalApplication.getInstance(), time * 1000L,
                    DateUtils.FORMAT_SHOW_TIME
                            or DateUtils.FORMAT_24HOUR)
        } else {
            // The field is checked again inside the lock, so only the first caller builds the
            // formatter.
            if (chatLogItemTimeStringFormat == null) {
                synchronized(this) {
                    if (chatLogItemTimeStringFormat == null) {
                        // ユーザが設定した時間形式をそのまま使う
                        chatLogItemTimeStringFormat = DateFormat
                                .getTimeFormat(GlobalApplication.getInstance())
                        // SimpleDateFormatの場合は, 同じパターンのFastDateFormatに置き換える
                        if (chatLogItemTimeStringFormat is SimpleDateFormat) {
                            // FastDateFormat can be shared between threads, and it keeps the same
                            // localized pattern and time zone as the platform format.
                            chatLogItemTimeStringFormat = FastDateFormat.getInstance(
                                    (chatLogItemTimeStringFormat as SimpleDateFormat)
                                            .toLocalizedPattern(),
                                    (chatLogItemTimeStringFormat as SimpleDateFormat)
                                            .timeZone, Locale.getDefault())
                        }
                    }
                }
            }
            // The milliseconds are passed as a Long, which both Format types accept as a date.
            chatLogItemTimeStringFormat!!.format(time * 1000L)
        }
    }

    private fun getChatLogItemDateString(time: Int): String {
        // The flags give the month and day without the year.
        return DateUtils.formatDateTime(GlobalApplication.getInstance(), time * 1000L,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
    }

    /**
     * 時間を文字列に変換する。
     *
     *
     * 「yyyy.MM.dd」形式の時刻値を返す。
     *
     * @param time 時間(秒単位)
     * @return 変換された文字列。
     */
    private fun getChatLogItemYearString(time: Int): String {
        val timeMili = time * 1000L
        if (chatLogItemYearDateStringFormat == null) {
            synchronized(this) {
                if (chatLogItemYearDateStringFormat == null) {
                    // ユーザが設定した時間形式をそのまま使う
                    chatLogItemYearDateStringFormat = DateFormat
                            .getDateFormat(GlobalApplication.getInstance())

                    // SimpleDateFormatの場合は, 「yyyy.MM.dd」形式に置き換える
                    if (chatLogItemYearDateStringFormat is SimpleDateFormat) {
                        // This fixed pattern is used only when the platform returns a
                        // SimpleDateFormat. Months and days are zero-padded, so month 3 prints as
                        // 03.
                        val tmpStr = "yyyy.MM.dd"
                        chatLogItemYearDateStringFormat = FastDateFormat.getInstance(tmpStr,
                                (chatLogItemYearDateStringFormat as SimpleDateFormat)
                                        .timeZone, Locale.getDefault())
                    }
                }
            }
        }
        return chatLogItemYearDateStringFormat!!.format(timeMili)
    }
}
