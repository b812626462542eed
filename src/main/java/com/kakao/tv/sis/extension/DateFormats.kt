/*
 * Shared date formats in the device locale: DEFAULT reads full timestamps with seconds, and SIS
 * writes day-level dates ending in a period.
 */
package com.kakao.tv.sis.extension

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Non-android-dependent date formats.
 */
interface DateFormats {
    companion object {
        val DEFAULT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val SIS = SimpleDateFormat("yyyy.MM.dd.", Locale.getDefault())
    }
}
