/*
 * Serializable onboarding dashboard section that toModel turns into OnboardingContent, converting
 * each item through its own toModel while keeping list order.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.OnboardingContent
import kotlinx.serialization.Serializable

@Serializable
data class OnBoardingContentDTO(
    val sort: Int = 0,
    val serviceCode: String,
    val status: String,
    val items: List<OnBoardingItemDTO>
) : DashBoardContentDTO {
    override fun toModel(): OnboardingContent =
        OnboardingContent(sort, serviceCode, status, items.map { it.toModel() })
}
