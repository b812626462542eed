/*
 * Builds locale-aware date formats from a skeleton.
 */
package com.kakao.talk.calendar.util

import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Locale

object Formatter {
    fun getSimpleDateFormat(skeleton: String): SimpleDateFormat {
        // Both pattern and formatter use the default locale at call time, and each call makes a
        // new instance.
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton), Locale.getDefault())
    }
}
