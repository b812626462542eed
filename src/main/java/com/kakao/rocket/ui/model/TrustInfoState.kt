package com.kakao.rocket.ui.model

/**
 * 신뢰 안내 화면에서 사용하는 상태 모델.
 * - 제목
 * - 설명 리스트
 */
data class TrustInfoState(
    val title: String = "",
    val items: List<String> = emptyList(),
    val body: String? = null
)
