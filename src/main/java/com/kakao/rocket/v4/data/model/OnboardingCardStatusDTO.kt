package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * Onboarding
 */
@Serializable
data class OnboardingCardStatusDTO(
    val onboardingCode: String, // 온보딩 코드
    val isStatusOn: Boolean,    // 상태값
    val serviceCode: String,    // 서비스 코드
)
