package com.kakao.tv.player.cache

import android.content.Context
import com.kakao.kampplayer.player.cache.PlayerCache

/**
 * 캐시 관리 싱글톤
 *
 * 플레이어 캐시 현황을 조회하고 정리합니다.
 *
 * **주요 기능:**
 * - 캐시 사용량 및 상태 모니터링
 * - 캐시된 키 목록 조회
 * - 디스크 캐시 사용량 계산
 * - 캐시 정리
 *
 * 사용 예시:
 * ```kotlin
 * // 캐시 정보 조회
 * val cachedKeys = CacheManager.getCachedKeys()
 * val cacheUsage = CacheManager.getCacheUsageBytes()
 *
 * // 캐시 상태
 * CacheManager.isInitialized()
 * CacheManager.getCurrentKeyCount()
 * ```
 */
object CacheManager {

    /**
     * 현재 캐시된 키 목록 조회
     *
     * 플레이어 캐시에 저장된 모든 키를 반환합니다.
     *
     * @return 캐시된 키들의 집합
     */
    fun getCachedKeys(): Set<String> = PlayerCache.getCachedKeys()

    /**
     * 현재 캐시 사용량 조회 (바이트 단위)
     *
     * @return 현재 사용 중인 캐시 크기 (bytes)
     */
    fun getCacheUsageBytes(): Long = PlayerCache.getCacheUsageBytes()

    /**
     * 플레이어 캐시 초기화 상태 확인
     *
     * @return 초기화 완료 여부
     */
    fun isInitialized(): Boolean = PlayerCache.isInitialized()

    /**
     * 현재 캐시된 키 개수 조회
     *
     * @return 캐시된 키의 개수
     */
    fun getCurrentKeyCount(): Int = PlayerCache.getCurrentKeyCount()

    /**
     * 디스크에서 사용 중인 캐시 크기 계산
     *
     * @param context Android Context (디스크 캐시 경로 접근용)
     * @return 디스크 사용량 (bytes)
     */
    fun calculateDiskCacheUsageBytes(context: Context): Long = PlayerCache.calculateDiskCacheUsageBytes(context)

    /**
     * 캐시 정리
     *
     * @param context Android Context (디스크 캐시 정리용, null 허용)
     */
    fun clearCache(context: Context? = null) = PlayerCache.clearCache(context)
}
