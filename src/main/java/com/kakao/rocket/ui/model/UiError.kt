package com.kakao.rocket.ui.model

/**
 * 데이터 레이어의 도메인 Error를 UI에서 사용하기 쉬운 모델로 변환한 상태.
 *
 * - message: 사용자에게 보여줄 메시지
 * - code: 식별용 코드가 필요할 때 사용 (없으면 null)
 * - httpErrorCode: HTTP 관련 오류 코드 (없으면 null)
 * - kind: 에러 종류 (없으면 null)
 */
data class UiError(
    val message: String,
    val code: String? = null,
    val httpErrorCode: Int? = null,
    val kind: String? = null
)
