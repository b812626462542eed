package com.kakao.tv.player.cache

/**
 * 콘텐츠 그룹 정보
 *
 * 관련 캐시 키들을 하나의 콘텐츠로 묶은 정보입니다.
 *
 * @property contentId 콘텐츠 식별자
 * @property keys 해당 콘텐츠에 속하는 캐시 키 목록
 * @property totalBytes 콘텐츠의 총 캐시 크기
 * @property keyCount 콘텐츠에 속하는 키의 개수
 * @property lastAccessTime 최신 접근 시간
 * @property oldestAccessTime 가장 오래된 접근 시간
 */
data class KampContentGroup(
    val contentId: String,
    val keys: List<String>,
    val totalBytes: Long,
    val keyCount: Int,
    val lastAccessTime: Long,
    val oldestAccessTime: Long
) {
    /**
     * 콘텐츠 ID를 20자까지 줄여 표시
     */
    val shortContentId: String
        get() = if (contentId.length > 20) contentId.take(20) + "..." else contentId
}
