package com.kakao.rocket.ui.model

/**
 * 페이징이 적용된 화면에서 사용하는 알림 목록의 상태 모델.
 *
 * 스크롤 페이징 관련 필드를 포함하여, 초기 로딩뿐 아니라
 * "다음 페이지 로딩" 상태까지 한 번에 관리한다.
 *
 * @property items 현재까지 로드된 알림 목록
 * @property currentPage 현재 페이지 번호 (1부터 시작)
 * @property totalPages 전체 페이지 개수
 * @property isLoadingMore 다음 페이지 로딩 중 여부 (하단 로딩 UI 표시용)
 * @property hasMorePages 다음 페이지 존재 여부 (현재 페이지가 마지막 페이지인 경우 false)
 */
data class NotificationPagingState(
    override val items: List<IntegratedNotification> = emptyList(),
    override val currentPage: Int = 1,
    override val totalPages: Int = 1,
    val isLoadingMore: Boolean = false
) : Pageable<IntegratedNotification> {
    /**
     * Derived, not stored: page 2 of 3 gives true, 3 of 3 gives false, and a totalPages of 0 also
     * gives false.
     */
    override val hasMorePages: Boolean
        get() = currentPage < totalPages
}
