/*
 * Sends tracking events as HTTP GET requests with an optional Authorization header plus agent and
 * language headers, and returns whether the response succeeded. Every outcome, including a thrown
 * exception, is also passed to logToDebugView, which does nothing unless ExternalLoggerManager has
 * a debug logger. That method builds a method name from the event type and a query value found by
 * extractQueryParam, and a label with URL, decoded query, response and error sections. It joins
 * the two with a "[:split:]" marker into a single logging call.
 */
package com.kakao.tv.player.tracking

import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.tool.external.ExternalLoggerManager
import com.kakao.tv.tool.util.L
import java.util.Locale

/**
 * TrackingRepositoryImpl - HTTP 이벤트 트래킹 구현체
 *
 * @see TrackingRepository 인터페이스
 */
internal class TrackingRepositoryImpl : TrackingRepository {

    /**
     * 앱 버전 (lazy 초기화)
     */
    private val appVersion: String by lazy {
        // Read once on first use, then reused in the agent header of every later request.
        KakaoTVSDK.getAppVersionName()
    }

    /**
     * 이벤트 전송
     *
     * @param url 트래킹 URL
     * @param eventType 디버그 로그 표시용 이벤트 타입
     */
    override suspend fun sendLog(url: String, eventType: String): Boolean {
        L.d("[Tracking] Sending: $url")

        // Any exception from building or running the request becomes false, so callers never see
        // it thrown.
        return try {
            val headers = mutableMapOf<String, String>().apply {
                // The token is added only when it is non-null and non-empty; otherwise no
                // Authorization header is sent.
                KakaoTVSDK.authToken?.let { if (it.isNotEmpty()) put("Authorization", it) }
                put("talk-agent", "android/$appVersion")
                put("talk-language", Locale.getDefault().language)
            }
            val response = HttpRequest.Builder()
                .url(url)
                .headers(headers)
                .build()
                .get()

            // A failed response is only logged as a warning here; the false result still comes
            // from isSuccess below.
            if (!response.isSuccess()) {
                L.w("[Tracking] Failed: code=${response.statusCode}, url=$url")
            }

            // DebugView에도 로그 전송
            logToDebugView(url, eventType, response.statusCode, response.isSuccess(), response.bodyString)

            response.isSuccess()
        } catch (e: Exception) {
            L.e(e, "[Tracking] Exception: $url")
            // On this path the label shows the default status code -1 and success false.
            logToDebugView(url, eventType, exception = e)
            false
        }
    }

    /**
     * URL 쿼리 파라미터에서 값 추출
     */
    private fun extractQueryParam(url: String, key: String): String {
        // The "" default makes a URL with no "?" give an empty string, so the method returns "" at
        // once.
        val queryStart = url.substringAfter("?", "")
        if (queryStart.isEmpty()) return ""

        // The matching value is URL-decoded as UTF-8, or kept raw if decoding throws; with no
        // match the result is "".
        return queryStart.split(*charArrayOf())
            .find { it.startsWith("$key=") }
            ?.substringAfter("=")
            ?.let { runCatching { java.net.URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }
            ?: ""
    }

    /**
     * DebugView용 로그 전송
     */
    private fun logToDebugView(
        url: String,
        eventType: String = "",
        statusCode: Int = -1,
        isSuccess: Boolean = false,
        responseBody: String = "",
        exception: Exception? = null
    ) {
        // Returning early skips all of the label building when no debug logger is set.
        if (!ExternalLoggerManager.hasDebugLogger()) return

        // 메소드 형식: EVENT_TYPE, 쿼리 값이 있으면 [값] 추가
        val methodName = eventType.uppercase().ifEmpty { "UNKNOWN" }
        // The second lookup runs only when the first one gives an empty value.
        val paramValue = extractQueryParam(url, "")
            .ifEmpty { extractQueryParam(url, "") }

        // For example, eventType "play" with the value "abc" gives "PLAY [abc]", and an empty
        // eventType gives "UNKNOWN".
        val method = if (paramValue.isNotEmpty()) "$methodName [$paramValue]" else methodName

        // 라벨: URL, 쿼리, 응답 정보
        val label = buildString {
            append("\n/* URL */\n")
            // With limit 2, any later "?" stays inside the query part.
            val parts = url.split("?", limit = 2)
            append(parts[0])
            if (parts.size > 1) {
                append("\n\n/* QUERY */\n")
                parts[1].split(*charArrayOf()).forEach { param ->
                    val kv = param.split(*charArrayOf(), limit = 2)
                    // A bad escape falls back to the raw text, so one malformed parameter does not
                    // stop the label.
                    val key = runCatching {
                        java.net.URLDecoder.decode(kv[0], "UTF-8")
                    }.getOrDefault(kv[0])
                    append("key: $key")
                    // A parameter with no value prints only its key.
                    if (kv.size > 1) {
                        val value = runCatching {
                            java.net.URLDecoder.decode(kv[1], "UTF-8")
                        }.getOrDefault(kv[1])
                        append(", value: $value")
                    }
                    append("\n")
                }
            }
            append("\n/* RESPONSE */\n")
            append("code: $statusCode\n")
            append("success: $isSuccess\n")
            if (responseBody.isNotEmpty()) {
                append("body: $responseBody\n")
            }
            if (exception != null) {
                append("\n/* ERROR */\n")
                append("${exception.javaClass.simpleName}: ${exception.message}\n")
            }
        }

        ExternalLoggerManager.logging("", method + "[:split:]" + label)
    }
}
