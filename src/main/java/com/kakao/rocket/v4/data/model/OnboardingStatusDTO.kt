package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * Onboarding
 */
@Serializable
data class OnboardingStatusDTO(
    val status: String, // 상태값
    val serviceCode: String, // 서비스 코드
)
