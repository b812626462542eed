/*
 * Serializable onboarding item that toModel turns into an OnboardingItem holding a card type and a
 * status.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.OnboardingCardType
import com.kakao.rocket.model.OnboardingItem
import kotlinx.serialization.Serializable

@Serializable
data class OnBoardingItemDTO(
    val onboardingCode: String,
    val status: String
) : BaseDTO<OnboardingItem> {
    /**
     * OnboardingCardType.from resolves the raw onboardingCode, and status passes through
     * unchanged.
     */
    override fun toModel(): OnboardingItem {
        return OnboardingItem(
            OnboardingCardType.from(onboardingCode),
            status
        )
    }
}
