package com.kakao.tv.player.cache

import com.kakao.kampplayer.player.cache.CacheEventListener

/**
 * 캐시 성능 통계 및 모니터링 데이터
 *
 * 플레이어의 캐시 사용 현황과 성능 지표를 제공합니다.
 *
 * @property isUsingCache 현재 캐시 사용 여부
 * @property isCachePolicyBypassed 캐시 정책 우회 여부
 * @property bypassReason 캐시 우회 사유
 * @property totalBytesLoaded 총 로드된 바이트 수
 * @property cacheHitRatio 캐시 히트 비율
 * @property cachedBytesRead 캐시에서 읽은 바이트 수
 * @property cacheIgnoredCount 캐시를 무시한 횟수
 * @property sessionStartTimeMs 세션 시작 시간 (타임스탬프)
 * @property cachedBytesByQuality 화질별 캐시 사용 현황
 * @property networkBytesByQuality 화질별 네트워크 사용 현황
 * @property segmentEvents 세그먼트별 로딩 이벤트 목록
 * @property evictorStats 캐시 제거기 통계 (옵션)
 */
data class KampCacheStats(
    val isUsingCache: Boolean,
    val isCachePolicyBypassed: Boolean,
    val bypassReason: String,
    val totalBytesLoaded: Long,
    val cacheHitRatio: Float,
    val cachedBytesRead: Long,
    val cacheIgnoredCount: Long,
    val sessionStartTimeMs: Long,
    val cachedBytesByQuality: Map<Int, Long>,
    val networkBytesByQuality: Map<Int, Long>,
    val segmentEvents: List<KampSegmentLoadEvent>,
    val evictorStats: KampEvictorStats?
) {
    /**
     * 총 네트워크에서 얻은 바이트 수
     */
    val totalNetworkBytes: Long
        get() = networkBytesByQuality.values.sum()

    /**
     * 총 캐시에서 얻은 바이트 수
     */
    val totalCachedBytes: Long
        get() = cachedBytesByQuality.values.sum()

    /**
     * 세션 지속 시간 (밀리초)
     */
    val sessionDurationMs: Long
        get() = if (sessionStartTimeMs > 0) System.currentTimeMillis() - sessionStartTimeMs else 0L

    /**
     * 평균 다운로드 속도 (바이트/초)
     */
    val averageDownloadSpeed: Float
        get() {
            // The division is done in Float, so sub-second sessions still count: 2,500 ms gives
            // 2.5 s, and 5,000,000 bytes over it gives 2,000,000 B/s.
            val durationSeconds = sessionDurationMs / 1000f
            // An unset start time (0 or less) yields a zero duration, and a start in the future
            // yields a negative one. Both return 0f rather than dividing by zero or reporting a
            // negative speed.
            return if (durationSeconds > 0) totalBytesLoaded / durationSeconds else 0f
        }

    /**
     * 캐시로 인한 데이터 절약량
     */
    val dataSavedByCache: Long
        get() = totalCachedBytes

    companion object {
        /**
         * Internal CacheStats에서 공개 KampCacheStats로 변환
         */
        internal fun from(internal: CacheEventListener.CacheStats): KampCacheStats {
            // The nested segment events and evictor stats are mapped to their public types, and a
            // null evictorStats stays null. The quality maps are passed through unchanged.
            return KampCacheStats(
                isUsingCache = internal.isUsingCache,
                isCachePolicyBypassed = internal.isCachePolicyBypassed,
                bypassReason = internal.bypassReason,
                totalBytesLoaded = internal.totalBytesLoaded,
                cacheHitRatio = internal.cacheHitRatio,
                cachedBytesRead = internal.cachedBytesRead,
                cacheIgnoredCount = internal.cacheIgnoredCount,
                sessionStartTimeMs = internal.sessionStartTimeMs,
                cachedBytesByQuality = internal.cachedBytesByQuality,
                networkBytesByQuality = internal.networkBytesByQuality,
                segmentEvents = internal.segmentEvents.map { KampSegmentLoadEvent.from(it) },
                evictorStats = internal.evictorStats?.let { KampEvictorStats.from(it) }
            )
        }
    }
}
