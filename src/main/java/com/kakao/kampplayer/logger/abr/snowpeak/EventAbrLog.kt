/*
 * Holds one ABR event as an immutable, parcelable record and renders it as a single-line JSON
 * object through toString. Double fields go through formatNumber, String fields go through quote
 * and escapeJson, and Int and Boolean fields are appended as bare literals. Every field has a
 * default, so a record built with no arguments still serializes with zeros, false, empty strings
 * and select_type "none".
 */
package com.kakao.kampplayer.logger.abr.snowpeak

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * ABR 이벤트 로그 데이터 클래스
 */
@Parcelize
data class EventAbrLog(
    val time: String = "",
    val bandwidth: Double = 0.0,
    val adjBandwidth: Double = 0.0,
    val ttfb: Double = 0.0,
    val adjTtfb: Double = 0.0,
    val currentBufferLength: Double = 0.0,
    val kampAbrLevel: Int = 0,
    val selectType: String = "none",
    val downloadLevel: Int = 0,
    val downloadUrl: String = "",
    val downloadDuration: Double = 0.0,
    val downloadBytes: Int = 0,
    val isBufferStalled: Boolean = false,
    val bufferStalledDuration: Double = 0.0,
    val playbackDuration: Double = 0.0,
    val orisaSessionId: String = "",
    val sigmaSessionId: String = "",
    val serverTiming: String = "",
    val mediaType: String = "",
) : AbrEventLog, Parcelable {

    // 문자열 이스케이프 처리 함수 (JSON 스펙 준수)
    private fun escapeJson(str: String): String {
        // The 16 extra chars of capacity leave room for a few escapes before the builder grows; an
        // empty input returns "".
        val escaped = StringBuilder(str.length + 16)

        for (char in str)
            when (char) {
                '"' -> escaped.append("\\\"") // 쌍따옴표
                '\\' -> escaped.append("\\\\") // 역슬래시
                '\b' -> escaped.append("\\b") // 백스페이스
                '\n' -> escaped.append("\\n") // 개행
                '\r' -> escaped.append("\\r") // 캐리지 리턴
                '\t' -> escaped.append("\\t") // 탭
                in '\u0000'..'\u001F' -> {
                    escaped.append("\\u").append(char.code.toString(16).padStart(4, '0'))
                }
                else -> {
                    // Non-control characters, including non-ASCII text, pass through unchanged, as
                    // JSON permits.
                    escaped.append(char)
                }
            }

        return escaped.toString()
    }

    // 문자열을 쌍따옴표로 감싸고 이스케이프 처리
    private fun quote(str: String): String = "\"${escapeJson(str)}\""

    /**
     * Locale.ROOT keeps a dot as the decimal separator on any device locale; 1234.5 becomes
     * "1234.500".
     */
    private fun formatNumber(value: Double, decimal: Int = 3): String = "%.${decimal}f".format(Locale.ROOT, value)

    /**
     * The explicit override replaces the data-class default text with JSON, using snake_case keys
     * in a fixed order.
     */
    override fun toString(): String =
        buildString {
            append("{")
            append("\"time\":").append(quote(time)).append(",")
            append("\"bandwidth\":").append(formatNumber(bandwidth)).append(",")
            append("\"adj_bandwidth\":").append(formatNumber(adjBandwidth)).append(",")
            append("\"ttfb\":").append(formatNumber(ttfb)).append(",")
            append("\"adj_ttfb\":").append(formatNumber(adjTtfb)).append(",")
            append("\"current_buffer_length\":").append(formatNumber(currentBufferLength)).append(",")
            append("\"kamp_abr_level\":").append(kampAbrLevel).append(",")
            append("\"select_type\":").append(quote(selectType)).append(",")
            append("\"download_level\":").append(downloadLevel).append(",")
            append("\"download_url\":").append(quote(downloadUrl)).append(",")
            append("\"download_duration\":").append(formatNumber(downloadDuration)).append(",")
            append("\"download_bytes\":").append(downloadBytes).append(",")
            append("\"is_buffer_stalled\":").append(isBufferStalled).append(",")
            append("\"buffer_stalled_duration\":").append(formatNumber(bufferStalledDuration)).append(",")
            append("\"playback_duration\":").append(formatNumber(playbackDuration)).append(",")
            append("\"orisa_session_id\":").append(quote(orisaSessionId)).append(",")
            append("\"sigma_session_id\":").append(quote(sigmaSessionId)).append(",")
            append("\"server_timing\":").append(quote(serverTiming)).append(",")
            // The last key takes no trailing comma, which keeps the object valid JSON.
            append("\"media_type\":").append(quote(mediaType))
            append("}")
        }
}
