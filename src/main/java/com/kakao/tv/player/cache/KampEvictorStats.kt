package com.kakao.tv.player.cache

import com.kakao.kampplayer.player.cache.PlayerCache

/**
 * LRU Evictor 상태 정보
 *
 * 캐시 교체 정책(LRU evictor)의 현재 상태를 나타냅니다.
 *
 * @property currentKeyCount 현재 캐시된 미디어 키(콘텐츠) 개수
 * @property maxKeys 최대 허용 미디어 키 개수 (0 = 제한 없음)
 * @property cachedKeys 캐시된 모든 미디어 키 집합
 * @property bytesPerKey 미디어 키별 캐시된 바이트 수
 * @property keyLastAccessTime 키별 마지막 접근 시간
 */
data class KampEvictorStats(
    val currentKeyCount: Int,
    val maxKeys: Int,
    val cachedKeys: Set<String>,
    val bytesPerKey: Map<String, Long>,
    val keyLastAccessTime: Map<String, Long>
) {
    /**
     * 미디어 키별로 그룹화된 콘텐츠 정보
     *
     * 캐시의 논리적 단위(콘텐츠 ID)별 상태를 반환합니다.
     *
     * @return 콘텐츠 ID별로 그룹화된 정보 (LRU 순서, 가장 오래된 것이 앞)
     */
    val contentGroupsSortedByLRU: List<KampContentGroup>
        get() = cachedKeys
            .groupBy { extractContentId(it) }
            .map { (contentId, keys) ->
                val totalBytes = keys.sumOf { bytesPerKey[it] ?: 0L }
                // A key missing from keyLastAccessTime counts as time 0, which makes its group's
                // oldest time 0 and moves that group to the front. groupBy only builds non-empty
                // lists, so the trailing 0L fallback never applies.
                val lastAccess = keys.maxOfOrNull { keyLastAccessTime[it] ?: 0L } ?: 0L
                // Groups are sorted by this oldest key time, so one stale key puts the whole group
                // first even if its other keys are recent.
                val firstAccess = keys.minOfOrNull { keyLastAccessTime[it] ?: 0L } ?: 0L
                KampContentGroup(
                    contentId = contentId,
                    keys = keys,
                    totalBytes = totalBytes,
                    keyCount = keys.size,
                    lastAccessTime = lastAccess,
                    oldestAccessTime = firstAccess
                )
            }
            .sortedBy { it.oldestAccessTime }

    /**
     * 미디어 키에서 콘텐츠 ID 추출
     *
     * 형식: "{prefix}/{contentId}/dash/..." 또는
     *       "/{contentId}/dash/..."
     */
    private fun extractContentId(mediaKey: String): String {
        // The ID is the segment just before "/dash/": "p/abc/dash/v/1.m4s" gives "abc", and
        // "/abc/dash/x" gives "abc".
        val dashIndex = mediaKey.indexOf("/dash/")
        // Without "/dash/", the first segment is used: "a/b/c" gives "a", and "" gives "".
        if (dashIndex == -1) {
            // DASH 경로가 아닌 경우 첫 번째 세그먼트 반환
            return mediaKey.trimStart('/').split("/").firstOrNull() ?: mediaKey
        }
        // dashIndex 앞에서 마지막 '/'를 찾아 contentId 추출
        val lastSlashBeforeDash = mediaKey.lastIndexOf('/', dashIndex - 1)
        // With no slash before "/dash/", the whole prefix is the ID: "abc/dash/x" gives "abc". A
        // key that starts with "/dash/" gives an empty ID.
        return if (lastSlashBeforeDash == -1) {
            mediaKey.substring(0, dashIndex)
        } else {
            mediaKey.substring(lastSlashBeforeDash + 1, dashIndex)
        }
    }

    /**
     * 키 제한 대비 사용량 비율
     *
     * @return 0 = 여유 공간 많음, 1 = 제한 도달
     */
    val keyLimitRatio: Float
        get() = if (maxKeys > 0) currentKeyCount.toFloat() / maxKeys else 0f

    /**
     * 키 제한이 활성화되어 있는지 확인
     */
    val isKeyLimitEnabled: Boolean
        get() = maxKeys > 0

    companion object {
        internal fun from(internal: PlayerCache.EvictorStats): KampEvictorStats {
            return KampEvictorStats(
                currentKeyCount = internal.currentKeyCount,
                maxKeys = internal.maxKeys,
                cachedKeys = internal.cachedKeys,
                bytesPerKey = internal.bytesPerKey,
                keyLastAccessTime = internal.keyLastAccessTime
            )
        }
    }
}
