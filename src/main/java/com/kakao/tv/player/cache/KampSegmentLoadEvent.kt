package com.kakao.tv.player.cache

import com.kakao.kampplayer.player.cache.CacheEventListener

/**
 * 세그먼트 로드 이벤트
 *
 * 각 세그먼트의 로드 시간과 캐시 히트 여부를 추적합니다.
 *
 * @property timestamp 이벤트 발생 시간
 * @property segmentName 세그먼트 이름
 * @property cacheKey 세그먼트의 캐시 키
 * @property contentId 콘텐츠 ID
 * @property trackType 트랙 타입
 * @property quality 품질 레벨
 * @property bytesLoaded 로드된 바이트 수
 * @property isCacheHit 캐시 히트 여부
 */
data class KampSegmentLoadEvent(
    val timestamp: Long,
    val segmentName: String,
    val cacheKey: String,
    val contentId: String,
    val trackType: Int,
    val quality: Int?,
    val bytesLoaded: Long,
    val isCacheHit: Boolean
) {
    /**
     * 세그먼트 이름에서 간단한 표시용 이름 추출
     *
     * 예: "video/0/5s/url_1080/seg-5.mp4" → "seg-5.mp4"
     */
    val shortName: String
        get() {
            val lastSlash = segmentName.lastIndexOf('/')
            // A trailing slash or no slash returns the full name, so the result is never empty
            // unless segmentName is: "a/b/" stays "a/b/".
            return if (lastSlash >= 0 && lastSlash < segmentName.length - 1) {
                segmentName.substring(lastSlash + 1)
            } else {
                segmentName
            }
        }

    /**
     * 트랙 타입 문자열
     */
    val trackTypeString: String
        get() = when (trackType) {
            // Codes 1 to 3 map to single letters. Any other value, including 0 or a negative,
            // shows "?".
            1 -> "A"  // AUDIO
            2 -> "V"  // VIDEO
            3 -> "T"  // TEXT
            else -> "?"
        }

    companion object {
        /**
         * Each field is copied across one to one, with no conversion or validation.
         */
        internal fun from(internal: CacheEventListener.SegmentLoadEvent): KampSegmentLoadEvent {
            return KampSegmentLoadEvent(
                timestamp = internal.timestamp,
                segmentName = internal.segmentName,
                cacheKey = internal.cacheKey,
                contentId = internal.contentId,
                trackType = internal.trackType,
                quality = internal.quality,
                bytesLoaded = internal.bytesLoaded,
                isCacheHit = internal.isCacheHit
            )
        }
    }
}
