package com.kakao.rocket.ui.model

/**
 * Sealed, so a when over events is exhaustive; click events carry the IntegratedNotification.
 */
sealed class NotificationEvent {
    // 알림 목록 갱신
    data object Refresh : NotificationEvent()

    // 다음 페이지 로드
    data object LoadMore : NotificationEvent()

    // 알림 클릭 이벤트
    data class NotificationClick(
        val notification: IntegratedNotification
    ) : NotificationEvent()

    // 알림 길게 클릭 이벤트
    data class NotificationLongClick(
        val notification: IntegratedNotification
    ) : NotificationEvent()

    // 재시도
    data object Retry : NotificationEvent()

}
