/*
 * Records whether an onboarding card's status is on for a service, defaulting to "TALK_CHANNEL";
 * toDTO copies all three fields in constructor order.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.data.model.OnboardingCardStatusDTO

data class OnboardingCardStatus(
        val onboardingCode: String,
        val isStatusOn: Boolean,
        val serviceCode: String = "TALK_CHANNEL"
) {
    fun toDTO(): OnboardingCardStatusDTO {
        return OnboardingCardStatusDTO(onboardingCode, isStatusOn, serviceCode)
    }

}
