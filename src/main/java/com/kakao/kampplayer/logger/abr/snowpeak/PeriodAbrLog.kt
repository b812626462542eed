/*
 * Carries a periodic snapshot of adjusted bandwidth, adjusted TTFB and buffer length, and
 * serializes it in toString as a three-key JSON object.
 */
package com.kakao.kampplayer.logger.abr.snowpeak

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * 정기적인 ABR 상태 로그 데이터 클래스
 */
@Parcelize
data class PeriodAbrLog(
    val adjBandwidth: Double = 0.0,
    val adjTtfb: Double = 0.0,
    val currentBufferLength: Double = 0.0,
) : AbrEventLog, Parcelable {

    /**
     * Each value prints with three decimals in Locale.ROOT, so 0.5 becomes "0.500" whatever the
     * device locale.
     */
    private fun formatNumber(value: Double, decimal: Int = 3): String = "%.${decimal}f".format(Locale.ROOT, value)

    override fun toString(): String =
        buildString {
            append("{")
            append("\"adj_bandwidth\":").append(formatNumber(adjBandwidth)).append(",")
            append("\"adj_ttfb\":").append(formatNumber(adjTtfb)).append(",")
            append("\"current_buffer_length\":").append(formatNumber(currentBufferLength))
            append("}")
        }
}
