package com.kakao.kampplayer.player.abr

import com.kakao.tv.tool.util.L

/**
 * 캐시 퀄리티 기반 다운로드 기준선(floor)을 보관하는 인터페이스입니다.
 */
interface CacheQualityFloorHolder {
    /** 캐시에 존재하는 최대 화질(height). 캐시 히트 시 다운로드 최소 화질 기준선. 미사용 시 -1. */
    var cacheQualityFloor: Int
}

/**
 * 캐시 히트 여부에 따라 [CacheQualityFloorHolder.cacheQualityFloor]를 갱신합니다.
 *
 * - 캐시 히트: 새 값이 기존 값과 다를 때만 갱신
 * - 캐시 미스: floor가 설정되어 있었으면(>0) 리셋
 *
 * @param isCacheHit 캐시 히트 여부
 * @param maxCachedQuality 캐시에 존재하는 최대 화질(height)
 * @param tag 로그 태그 (예: "ExoABR")
 */
fun CacheQualityFloorHolder.updateCacheQualityFloor(
    isCacheHit: Boolean,
    maxCachedQuality: Int,
    tag: String,
) {
    if (isCacheHit) {
        // A hit with a non-positive height leaves any existing floor in place. Writing only on
        // change keeps a repeated hit for the same height from logging again.
        if (maxCachedQuality > 0 && cacheQualityFloor != maxCachedQuality) {
            val oldFloor = cacheQualityFloor
            cacheQualityFloor = maxCachedQuality
            L.d("[Cache] $tag floor updated (cache hit): ${oldFloor}p -> ${maxCachedQuality}p")
        }
        return
    }
    // A miss resets only a floor that is set, so repeated misses log nothing and leave -1 as it
    // is.
    if (cacheQualityFloor > 0) {
        L.d("[Cache] $tag floor released (cache miss): ${cacheQualityFloor}p -> disabled")
        cacheQualityFloor = -1
    }
}
