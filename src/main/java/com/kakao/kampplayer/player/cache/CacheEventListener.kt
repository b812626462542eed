package com.kakao.kampplayer.player.cache

import android.net.Uri

import androidx.media3.datasource.cache.CacheDataSource

import com.kakao.tv.tool.util.L

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * 캐시 이벤트를 수신하고 Cache HIT/MISS 확인 가능한 통계 제공
 *
 * ## 스레드 안전성 보장
 * - 모든 상태 변경에 AtomicLong/AtomicReference 사용
 * - ConcurrentHashMap으로 품질별 통계 분리
 * - synchronized 블록으로 segment events 관리
 */
class CacheEventListener : CacheDataSource.EventListener {

    // Atomic 타입으로 스레드 안전 보장
    private val _cachedBytesRead = AtomicLong(0L)
    private val _cacheIgnoredCount = AtomicLong(0L)

    // 캐시 정책 우회 여부 (lazy evaluation으로 첫 호출 시 한 번만 체크)
    private val _bypassState = AtomicReference<BypassState>(BypassState())

    @Volatile
    private var _sessionStartTimeMs: Long = 0L

    // 품질별 통계 (스레드 안전 Map)
    private val _cachedBytesByQuality = ConcurrentHashMap<Int, AtomicLong>()
    private val _networkBytesByQuality = ConcurrentHashMap<Int, AtomicLong>()

    /**
     * Cache Key별 상세 통계
     * VOD 세션별 캐시 사용량 추적
     */
    private val _statsByCacheKey = ConcurrentHashMap<String, CacheKeyStats>()

    /**
     * 최근 세그먼트 로드 이벤트 (디버깅/UI 표시용)
     * 스레드 안전을 위해 synchronized 사용
     */
    private val _segmentEvents = ArrayList<SegmentLoadEvent>()
    private val _segmentEventsLock = Object()
    private val MAX_SEGMENT_EVENTS = 100

    /**
     * 캐시 정책 우회 상태 (Immutable)
     */
    private data class BypassState(
        val checked: Boolean = false,
        val bypassed: Boolean = false,
        val reason: String = ""
    )

    /**
     * 세그먼트 로드 이벤트 (디버깅용)
     */
    data class SegmentLoadEvent(
        val timestamp: Long,
        val segmentName: String,        // 세그먼트 경로
        val cacheKey: String,           // 경로에서 추출한 캐시 키
        val contentId: String,          // 콘텐츠 ID
        val trackType: Int,             // VIDEO, AUDIO, TEXT
        val quality: Int?,              // 비디오 품질 (360, 720 등)
        val bytesLoaded: Long,
        val isCacheHit: Boolean
    ) {
        val shortName: String get() = segmentName.substringAfterLast('/')
        val trackTypeString: String get() = when (trackType) {
            2 -> "V"
            1 -> "A"
            3 -> "T"
            else -> "?"
        }
    }

    /**
     * Cache Key별 세그먼트 통계 (Thread-Safe)
     */
    class CacheKeyStats(val contentId: String) {
        private val _cachedBytes = AtomicLong(0L)
        private val _networkBytes = AtomicLong(0L)
        private val _cachedSegments = AtomicLong(0L)
        private val _networkSegments = AtomicLong(0L)
        private val _qualitiesUsed = ConcurrentHashMap.newKeySet<Int>()

        fun addSegment(trackType: Int, quality: Int?, bytesLoaded: Long, isCacheHit: Boolean) {
            if (isCacheHit) {
                _cachedBytes.addAndGet(bytesLoaded)
                _cachedSegments.incrementAndGet()
            } else {
                _networkBytes.addAndGet(bytesLoaded)
                _networkSegments.incrementAndGet()
            }
            // 비디오 트랙만 품질 기록
            if (trackType == 2 && quality != null) {
                // Only video tracks (type 2) with a known quality are recorded. Audio and text add
                // bytes but no quality.
                _qualitiesUsed.add(quality)
            }
        }

        fun toSnapshot() = CacheKeyStatsSnapshot(
            contentId = contentId,
            cachedBytes = _cachedBytes.get(),
            networkBytes = _networkBytes.get(),
            cachedSegments = _cachedSegments.get(),
            networkSegments = _networkSegments.get(),
            qualitiesUsed = _qualitiesUsed.toSet()
        )
    }

    data class CacheKeyStatsSnapshot(
        val contentId: String,
        val cachedBytes: Long,
        val networkBytes: Long,
        val cachedSegments: Long,
        val networkSegments: Long,
        val qualitiesUsed: Set<Int>
    ) {
        val totalBytes: Long get() = cachedBytes + networkBytes
        val totalSegments: Long get() = cachedSegments + networkSegments
        /**
         * Byte-based ratio. For example, 300 cached bytes and 100 network bytes give 0.75, and
         * zero bytes give 0.
         */
        val hitRatio: Float get() = if (totalBytes > 0) cachedBytes.toFloat() / totalBytes else 0f
        /**
         * IDs longer than 8 characters are cut to their first 8 characters plus "...".
         */
        val shortId: String get() = if (contentId.length > 8) contentId.take(8) + "..." else contentId
    }

    /**
     * 캐시 우회 대상 경로 확인 및 상태 반환
     */
    private fun checkCachePolicyBypassAndGetState(path: String): BypassState {
        // Only a path containing "/vod/" plus one of "/dash/", "/hls/" or "/mp4/" counts as not
        // bypassed. Every other path gets bypassed = true, with "/live/" checked before the other
        // reasons.
        val isVod = path.contains("/vod/")
        val isDash = path.contains("/dash/")
        val isHls = path.contains("/hls/")
        val isMp4 = path.contains("/mp4/")
        val isLive = path.contains("/live/")

        if (isVod && (isDash || isHls || isMp4)) {
            return BypassState(checked = true, bypassed = false, reason = "")
        }

        val reason = when {
            isLive -> "Live 영상"
            !isVod && !isLive -> "알 수 없는 콘텐츠 타입"
            !isDash && !isHls && !isMp4 -> "기타 포맷"
            else -> "캐시 정책 미적용"
        }

        L.d("[Cache] Policy bypassed: $reason (path=$path)")

        return BypassState(checked = true, bypassed = true, reason = reason)
    }

    /**
     * 경로에서 캐시 키 추출
     */
    private fun extractCacheKey(path: String): String {
        val dashIndex = path.indexOf("/dash/")
        if (dashIndex != -1) {
            // This finds the slash before the path segment just ahead of "/dash/". For
            // "/a/b/id/dash/s.m4s" the key is "/id/dash/s.m4s". If "/dash/" is at index 0, the
            // search starts at -1 and finds nothing, so the whole path is returned.
            val idStart = path.lastIndexOf('/', dashIndex - 1)
            if (idStart != -1) {
                return path.substring(idStart)
            }
        }
        return path
    }

    /**
     * 경로에서 콘텐츠 ID 추출 (대시보드용)
     */
    private fun extractContentId(path: String): String {
        return SegmentCacheKeyFactory.extractContentIdFromPath(path)
    }

    /**
     * 경로에서 세그먼트 이름 추출
     */
    private fun extractSegmentName(path: String): String {
        val plainIndex = path.indexOf("/plain/")
        return if (plainIndex != -1) {
            // /plain/ 이후 전체 반환
            path.substring(plainIndex + 7)
        } else {
            // fallback: 마지막 파일명만
            path.substringAfterLast('/')
        }
    }

    /**
     * 품질 정규화 (240, 360, 480, 720, 1080, 2160으로 매핑)
     */
    private fun normalizeQuality(height: Int): Int {
        // Heights are bucketed to the nearest standard step at or below them. For example, 1088
        // becomes 1080 and 540 becomes 480. Heights under 200, including 0 and negatives, are
        // returned unchanged.
        return when {
            height >= 2000 -> 2160
            height >= 1000 -> 1080
            height >= 700 -> 720
            height >= 400 -> 480
            height >= 300 -> 360
            height >= 200 -> 240
            else -> height
        }
    }

    /**
     * 캐시 사용 여부 (데이터가 한 번이라도 캐시에서 읽혔는지)
     */
    fun isUsingCache(): Boolean = _cachedBytesRead.get() > 0L

    /**
     * 캐시된 바이트 수
     */
    fun getCachedBytesRead(): Long = _cachedBytesRead.get()

    /**
     * Cache MISS 횟수 (캐시에 없어서 네트워크에서 가져온 횟수)
     */
    fun getCacheIgnoredCount(): Long = _cacheIgnoredCount.get()

    /**
     * Cache HIT 비율 (캐시로 로드된 바이트 / (캐시로 로드된 바이트 + 네트워크로 받은 바이트))
     *
     * @return 0.0 ~ 1.0 범위의 캐시 히트 비율
     */
    fun getCacheHitRatio(): Float {
        val cached = _cachedBytesByQuality.values.sumOf { it.get() }
        val network = _networkBytesByQuality.values.sumOf { it.get() }
        val total = cached + network
        return if (total > 0) {
            cached.toFloat() / total.toFloat()
        } else {
            0f
        }
    }

    /**
     * 특정 품질의 캐시된 바이트 수 반환
     */
    fun getCachedBytesForQuality(quality: Int): Long {
        return _cachedBytesByQuality[quality]?.get() ?: 0L
    }

    /**
     * 특정 품질의 네트워크에서 받은 바이트 수 반환
     */
    fun getNetworkBytesForQuality(quality: Int): Long {
        return _networkBytesByQuality[quality]?.get() ?: 0L
    }

    /**
     * 로드된 비디오 세그먼트 중 최대 품질 반환 (없으면 -1)
     */
    fun getMaxCachedQuality(): Int {
        val cachedList = _cachedBytesByQuality.keys.toList()
        val networkList = _networkBytesByQuality.keys.toList()
        val qualities = (cachedList + networkList).distinct()
        // The result is -1 when no video segment with a positive height has been recorded since
        // the last reset.
        val maxQuality = if (qualities.isNotEmpty()) qualities.maxOrNull() ?: -1 else -1
        L.d("[Cache] getMaxCachedQuality: cached=$cachedList, " +
                "network=$networkList, max=${maxQuality}p")
        return maxQuality
    }

    /**
     * 캐시된 모든 품질 목록 (높은 것부터 낮은 것 순)
     */
    fun getCachedQualities(): List<Int> {
        return (_cachedBytesByQuality.keys + _networkBytesByQuality.keys)
            .distinct()
            .sortedDescending()
    }

    /**
     * 품질별 통계 요약 문자열 반환
     */
    fun getQualitySummary(): String {
        val qualities = (_cachedBytesByQuality.keys + _networkBytesByQuality.keys).distinct().sortedDescending()
        if (qualities.isEmpty()) return "No video segments loaded yet"

        return qualities.joinToString("\n") { quality ->
            val cached = _cachedBytesByQuality[quality]?.get() ?: 0L
            val network = _networkBytesByQuality[quality]?.get() ?: 0L
            val total = cached + network
            // Percentage of this quality's bytes that came from cache. For example, 3 MB cached
            // and 1 MB from the network show as "Hit: 75.0%".
            val cacheRatio = if (total > 0) (cached.toFloat() / total * 100) else 0f
            "${quality}p: Cache ${formatBytes(cached)} / Network ${formatBytes(network)} (Hit: ${String.format(Locale.US, "%.1f", cacheRatio)}%)"
        }
    }

    /**
     * 전체 상세 통계 반환 (EvictorStats 포함)
     */
    fun getStats(
        totalBytesLoaded: Long = 0L,
        evictorStats: PlayerCache.EvictorStats? = null
    ): CacheStats {
        // The list is copied under the lock, so the returned snapshot does not change when later
        // events are added or trimmed.
        val segmentEventsCopy = synchronized(_segmentEventsLock) {
            _segmentEvents.toList()
        }
        val bypass = _bypassState.get()
        return CacheStats(
            cachedBytesRead = _cachedBytesRead.get(),
            cacheIgnoredCount = _cacheIgnoredCount.get(),
            cacheHitRatio = getCacheHitRatio(),
            isUsingCache = isUsingCache(),
            isCachePolicyBypassed = bypass.bypassed,
            bypassReason = bypass.reason,
            cachedBytesByQuality = _cachedBytesByQuality.mapValues { it.value.get() },
            networkBytesByQuality = _networkBytesByQuality.mapValues { it.value.get() },
            totalBytesLoaded = totalBytesLoaded,
            sessionStartTimeMs = _sessionStartTimeMs,
            statsByCacheKey = _statsByCacheKey.mapValues { it.value.toSnapshot() },
            segmentEvents = segmentEventsCopy,
            evictorStats = evictorStats
        )
    }

    /**
     * 외부에서 캐시 정책 우회 상태 명시적 설정
     */
    fun notifyCacheBypassed(path: String) {
        // Only the first path seen after construction or reset() decides the bypass state. If
        // another thread sets it first, the CAS fails, the loop re-reads the state, and then it
        // returns because that state is checked.
        while (true) {
            val current = _bypassState.get()
            // 이미 체크했으면 무시
            if (current.checked) return

            val state = checkCachePolicyBypassAndGetState(path)
            if (_bypassState.compareAndSet(current, state)) break
        }

        // This line is reached only by the call whose compareAndSet stored the new state. Calls
        // that find the state already checked return before logging.
        L.d("[Cache] notifyCacheBypassed called for: $path")
    }

    override fun onCacheIgnored(reason: Int) {
        _cacheIgnoredCount.incrementAndGet()
        // Only codes 0 and 1 have labels. Any other code is still counted and is logged with its
        // raw value.
        val reasonStr = when (reason) {
            0 -> "ERROR"
            1 -> "UNSET_LENGTH"
            else -> "UNKNOWN($reason)"
        }
        L.d("Cache MISS - reason: $reasonStr")
    }

    /**
     * 캐시에서 읽은 바이트 누적 (Cache HIT)
     */
    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
        // This total counts bytes, while _cacheIgnoredCount counts events. The two are kept in
        // separate counters.
        _cachedBytesRead.addAndGet(cachedBytesRead)
        L.d("Cache HIT - read $cachedBytesRead bytes (total cached: $cacheSizeBytes bytes)")
    }

    /**
     * 세그먼트 로드 이벤트 기록
     * 스레드 안전을 보장합니다.
     *
     * @param uri 세그먼트 URI (경로에서 캐시 키 추출)
     * @param trackType 트랙 타입 (VIDEO, AUDIO, TEXT)
     * @param height 비디오 높이 (비디오 트랙만)
     * @param bytesLoaded 로드된 바이트 수
     * @param isCacheHit 캐시에서 로드되었는지 여부
     */
    fun onSegmentLoaded(uri: Uri, trackType: Int, height: Int?, bytesLoaded: Long, isCacheHit: Boolean) {
        val path = uri.path ?: return

        // 캐싱 대상 확인 (최초 1회, Atomic 보장)
        while (true) {
            // Same first-path-wins rule as notifyCacheBypassed. Only the thread whose CAS succeeds
            // logs the result.
            val current = _bypassState.get()
            if (current.checked) break
            val newState = checkCachePolicyBypassAndGetState(path)
            if (_bypassState.compareAndSet(current, newState)) {
                L.d("[Cache] Checking bypass for path: $path")
                L.d("[Cache] Bypass check result: bypassed=${newState.bypassed}, reason=${newState.reason}")
                break
            }
        }

        val cacheKey = extractCacheKey(path)
        val contentId = extractContentId(path)
        val segmentName = extractSegmentName(path)

        // 품질 정규화 (비디오인 경우)
        val quality = height?.let { normalizeQuality(it) }

        // 세그먼트 로드 이벤트 기록 (스레드 안전)
        val event = SegmentLoadEvent(
            timestamp = System.currentTimeMillis(),
            segmentName = segmentName,
            cacheKey = cacheKey,
            contentId = contentId,
            trackType = trackType,
            quality = quality,
            bytesLoaded = bytesLoaded,
            isCacheHit = isCacheHit
        )
        // The list is capped at MAX_SEGMENT_EVENTS, dropping the oldest entries first. The lock is
        // required because ArrayList is not thread-safe and getStats copies it concurrently.
        synchronized(_segmentEventsLock) {
            _segmentEvents.add(event)
            while (_segmentEvents.size > MAX_SEGMENT_EVENTS) {
                _segmentEvents.removeAt(0)
            }
        }

        // Cache Key별 통계 업데이트
        if (contentId.isNotEmpty()) {
            // Per-content stats are keyed by contentId, not by cacheKey, and segments whose
            // contentId is empty are not counted here. Audio and text segments are still counted
            // in bytes and segments.
            val stats = _statsByCacheKey.computeIfAbsent(contentId) { CacheKeyStats(contentId) }
            stats.addSegment(trackType, quality, bytesLoaded, isCacheHit)
        }

        // 비디오 세그먼트만 품질별 통계에 포함
        if (trackType != 2 || height == null || height <= 0) {
            return
        }

        if (isCacheHit) {
            // 캐시에서 로드됨
            _cachedBytesByQuality.computeIfAbsent(quality!!) { AtomicLong(0L) }.addAndGet(bytesLoaded)
            L.d("CACHE HIT - ${quality}p, ${bytesLoaded} bytes, key=$cacheKey")
        } else {
            // 네트워크에서 로드됨 (= Cache MISS)
            _networkBytesByQuality.computeIfAbsent(quality!!) { AtomicLong(0L) }.addAndGet(bytesLoaded)
            L.d("NETWORK - ${quality}p, ${bytesLoaded} bytes, key=$cacheKey")
        }
    }

    /**
     * 통계 초기화 (새로운 영상 재생 시)
     */
    fun reset() {
        // Each field is cleared in a separate step, not as one atomic action. An onSegmentLoaded
        // running at the same moment may land partly before and partly after the reset.
        _cachedBytesRead.set(0L)
        _cacheIgnoredCount.set(0L)
        _cachedBytesByQuality.clear()
        _networkBytesByQuality.clear()
        _statsByCacheKey.clear()
        synchronized(_segmentEventsLock) {
            _segmentEvents.clear()
        }
        _sessionStartTimeMs = System.currentTimeMillis()
        // Clearing the bypass state lets the next segment path decide the policy again for the new
        // session.
        _bypassState.set(BypassState())  // 상태 초기화
        L.d("Stats reset, session started at $_sessionStartTimeMs")
    }

    /**
     * 캐시 상세 통계 데이터
     *
     * @param cachedBytesRead 캐시에서 읽은 바이트 수
     * @param cacheIgnoredCount Cache MISS 횟수
     * @param cacheHitRatio Cache HIT 비율 (0.0 ~ 1.0)
     * @param isUsingCache 캐시 사용 여부
     * @param isCachePolicyBypassed 캐시 정책 우회 여부
     * @param bypassReason 캐시 정책 우회 이유
     * @param cachedBytesByQuality 품질별 캐시에서 로드된 바이트
     * @param networkBytesByQuality 품질별 네트워크에서 받은 바이트
     * @param totalBytesLoaded 세션 총 로드 바이트 (캐시 + 네트워크)
     * @param sessionStartTimeMs 세션 시작 시각
     * @param statsByCacheKey Cache Key별 상세 통계
     * @param segmentEvents 최근 세그먼트 로드 이벤트 (디버깅용)
     * @param evictorStats 캐시 Evictor 통계
     */
    data class CacheStats(
        // 캐시 히트율
        val cachedBytesRead: Long,
        val cacheIgnoredCount: Long,
        val cacheHitRatio: Float,
        val isUsingCache: Boolean,
        // 캐시 정책 우회 정보
        val isCachePolicyBypassed: Boolean = false,
        val bypassReason: String = "",
        // 품질별 세부 통계
        val cachedBytesByQuality: Map<Int, Long> = emptyMap(),
        val networkBytesByQuality: Map<Int, Long> = emptyMap(),
        // 추가 통계
        val totalBytesLoaded: Long = 0L,           // 세션 총 로드 바이트
        val sessionStartTimeMs: Long = 0L,         // 세션 시작 시각
        // Cache Key별 상세 통계
        val statsByCacheKey: Map<String, CacheKeyStatsSnapshot> = emptyMap(),
        // 최근 세그먼트 로드 이벤트 (디버깅/UI 표시용)
        val segmentEvents: List<SegmentLoadEvent> = emptyList(),
        // Evictor 통계
        val evictorStats: PlayerCache.EvictorStats? = null
    ) {
        // 품질별 합계
        val totalCachedBytes: Long get() = cachedBytesByQuality.values.sum()
        val totalNetworkBytes: Long get() = networkBytesByQuality.values.sum()
        val totalDataBytes: Long get() = totalCachedBytes + totalNetworkBytes

        // 세션 지속 시간 (밀리초)
        val sessionDurationMs: Long get() = if (sessionStartTimeMs > 0) {
            System.currentTimeMillis() - sessionStartTimeMs
        } else 0L

        // 평균 다운로드 속도 (bytes/sec)
        val averageDownloadSpeed: Float get() {
            // totalBytesLoaded comes from the getStats caller, not from the per-quality maps. A
            // duration under 1 ms yields 0.
            val durationSec = sessionDurationMs / 1000f
            return if (durationSec > 0) totalBytesLoaded / durationSec else 0f
        }

        // 캐시로 절약된 데이터 량
        val dataSavedByCache: Long get() = totalCachedBytes

        override fun toString(): String {
            val qualitiesInfo = if (cachedBytesByQuality.isNotEmpty() || networkBytesByQuality.isNotEmpty()) {
                val qualities = (cachedBytesByQuality.keys + networkBytesByQuality.keys).distinct().sortedDescending()
                ", qualities=[${qualities.joinToString(", ") { "${it}p" }}]"
            } else ""
            return "CacheStats(cachedBytes=$cachedBytesRead, ignored=$cacheIgnoredCount, hitRatio=${String.format(Locale.US, "%.1f", cacheHitRatio * 100)}%, usingCache=$isUsingCache, totalLoaded=${CacheEventListener.formatBytes(totalBytesLoaded)}$qualitiesInfo)"
        }
    }

    companion object {
        /**
         * 포맷된 바이트 문자열 반환 (B, KB, MB)
         */
        fun formatBytes(bytes: Long): String {
            return when {
                // Locale.US keeps '.' as the decimal separator. For example, 1_572_864 gives
                // "1.5MB", 1536 gives "1.5KB", and 1023 gives "1023B".
                bytes >= 1_048_576 -> String.format(Locale.US, "%.1fMB", bytes / 1_048_576.0)
                bytes >= 1024 -> String.format(Locale.US, "%.1fKB", bytes / 1024.0)
                else -> "${bytes}B"
            }
        }
    }
}
