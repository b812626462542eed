/*
 * Holds the onboarding card status entries, serialized together under one items key.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingCardStatusItemsDTO(
    val items: List<OnboardingCardStatusDTO>
)
