package com.kakao.rocket.performance

/**
 * WebView 콘텐츠 렌더 성능 측정기 (FCP 기준)
 *
 * 화면명(트레이스 이름) 별로 독립적으로 동작합니다.
 * FCP 값을 받으면 [stopOnFirstContentfulPaint] 로 트레이스를 종료합니다.
 * 측정 ID 가 일치하지 않거나 이미 종료된 경우 무시됩니다.
 */
object WebViewContentRenderTracer {

    const val NOTICE: String = "noticeactivity"
    const val MAP_AD: String = "mapadwebviewactivity"
    const val HOME_STATISTICS: String = "home_statistics"

    private const val PREFIX = "webview_content_render"

    private const val ATTRIBUTE_RESULT: String = "result"
    private const val ATTRIBUTE_PAGE_HOST: String = "page_host"

    private const val RESULT_SUCCESS: String = "success"
    private const val RESULT_ERROR: String = "error"
    private const val RESULT_RESTARTED: String = "restarted"

    private class Measurement(
        /** 트레이스를 시작할 때마다 증가하는 측정 ID */
        var measurementId: Long = 0L,
        // 현재 진행 중인 트레이스
        var runningTrace: PerformanceTrace.RunningTrace? = null,
        val attributes: MutableMap<String, String> = mutableMapOf()
    )

    private val measurements = mutableMapOf<String, Measurement>()

    /**
     * Keys are lowercased, so "NoticeActivity" and "noticeactivity" share one measurement. Entries
     * are never removed from the map.
     */
    private fun measurementOf(screenName: String) =
        measurements.getOrPut(screenName.lowercase()) { Measurement() }

    /**
     * 인자로 넘어온 화면명에 대한 기록된 현재 measurementID 를 반환합니다.
     *
     * @param screenName WebView 의 화면명
     * @return 현재 측정 ID, 측정 기록이 없으면 0
     */
    fun currentMeasurementId(screenName: String): Long =
        measurements[screenName.lowercase()]?.measurementId ?: 0L

    /**
     * 인자로 넘어온 화면명에 진행 중인 트레이스가 있는지, 즉 측정 중 여부를 반환합니다.
     *
     * @param screenName WebView 의 화면명
     * @return 진행 중인 트레이스가 없으면 false
     */
    fun isMeasuring(screenName: String): Boolean = measurements[screenName.lowercase()]?.runningTrace != null

    /**
     * [screenName] 해당하는 WebView 화면에서 진행 중인 트레이스에 key/value 형태로 값을 기록합니다.
     *
     * @param screenName WebView 의 화면명
     * @param key 기록할 항목의 키
     * @param value 기록할 항목의 값
     */
    fun setAttribute(screenName: String, key: String, value: String) {
        val measurement = measurements[screenName.lowercase()] ?: return
        // Attributes are kept only while a trace runs, and the next start clears them.
        measurement.runningTrace ?: return
        measurement.attributes[key] = value
    }

    /**
     * WebView activity 에서 화면명에 대한 트레이스 측정을 시작합니다.
     * 진행 중인 트레이스가 있으면 재시작으로 종료하고, 측정 ID 를 새로 채번합니다.
     *
     * @param screenName WebView 의 화면명
     */
    fun start(screenName: String) {
        val measurement = measurementOf(screenName)
        // A trace still running is closed as restarted, without the attributes gathered for it.
        measurement.runningTrace?.stop(
            mapOf(
                ATTRIBUTE_RESULT to RESULT_RESTARTED
            )
        )
        // A new ID makes FCP reports that still carry the previous ID fail the check in
        // stopOnFirstContentfulPaint.
        measurement.measurementId++
        measurement.attributes.clear()

        measurement.runningTrace = PerformanceTrace.start("${PREFIX}_${screenName.lowercase()}")
    }

    /**
     * 에러 발생 시 실패로 트레이스를 종료합니다.
     *
     * @param screenName WebView 의 화면명
     */
    fun stopOnError(screenName: String) {
        val measurement = measurements[screenName.lowercase()] ?: return
        measurement.runningTrace?.stop(
            measurement.attributes + (ATTRIBUTE_RESULT to RESULT_ERROR)
        )
        // The ID is left unchanged, so a later FCP with this ID passes the ID check but returns
        // when it finds no running trace.
        measurement.runningTrace = null
    }

    /**
     * FCP 값을 받았을 때 트레이스를 성공으로 종료합니다.
     *
     * [reportedMeasurementId] 가 현재 측정 ID 와 일치하지 않거나, [fcpMillis] 가 유한한 0 이상의 값이 아니거나,
     * [pageHost] 가 웹 로그인 host 이거나, 이미 종료된 경우 무시됩니다.
     *
     * @param screenName WebView 의 화면명
     * @param fcpMillis FCP 값 (밀리초)
     * @param pageHost FCP 시점에 실제 로드된 페이지의 host
     * @param reportedMeasurementId FCP 를 전달받은 시점의 측정 기록 ID 값
     */
    fun stopOnFirstContentfulPaint(
        screenName: String,
        fcpMillis: Double,
        pageHost: String?,
        reportedMeasurementId: Long
    ) {
        val measurement = measurements[screenName.lowercase()] ?: return
        // Drops late reports from an earlier start of the same screen.
        if (reportedMeasurementId != measurement.measurementId) return
        if (!fcpMillis.isFinite()) return
        // If webLoginHost is null, a null pageHost also matches and is dropped.
        if (fcpMillis < 0.0 || pageHost == webLoginHost) return

        val runningTrace = measurement.runningTrace ?: return
        val attributes = buildMap {
            putAll(measurement.attributes)
            put(ATTRIBUTE_RESULT, RESULT_SUCCESS)
            // A blank host is left out rather than recorded as empty.
            pageHost?.takeIf { it.isNotBlank() }?.let { put(ATTRIBUTE_PAGE_HOST, it) }
        }

        runningTrace.stop(attributes)
        // Clearing the trace turns a repeated FCP or error report into a no-op.
        measurement.runningTrace = null
    }
}
