package com.kakao.tv.player.model.enums

/**
 * Unlike its neighbours, this enum has no code property.
 */
enum class ClipStatus {
    ENCODING, // 인코딩 중
    FAILED_ENCODING, // 인코딩 실패
    AVAILABLE, // 정상 상태
    RESERVED, // 배포 예약중
    VIOLATION, // 배포 정지
    DELETED, // 삭제
    DELETED_TEMPORARY, // 임시배포 삭제
    CLIP_STATUS_UNKNOWN, // 알 수 없음
    NOT_MONITORED; // 비 모니터링 대상
}
