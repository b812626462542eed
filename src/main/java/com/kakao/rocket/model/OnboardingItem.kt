/*
 * Pairs a resolved card type with that card's own status string.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class OnboardingItem(
    val onboardingCardType: OnboardingCardType,
    val status: String
) : BaseModel
