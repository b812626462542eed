/*
 * Carries an onboarding status for one service. toDTO() converts it to the transfer object and
 * sends the enum constant's name, such as "COMPLETED", as the status string.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.data.model.OnboardingStatusDTO

data class OnboardingStatus(
    val status: OnboardingStatusType,
    val serviceCode: String = "TALK_CHANNEL"
) {
    fun toDTO(): OnboardingStatusDTO {
        return OnboardingStatusDTO(
            status = status.name,
            serviceCode = serviceCode
        )
    }
}
