/*
 * Dashboard block holding one service's onboarding status, its card items and a sort position that
 * defaults to 0.
 */
package com.kakao.rocket.model

data class OnboardingContent(
    val sort: Int = 0,
    val serviceCode: String,
    val status: String,
    val items: List<OnboardingItem>
) : DashBoardContent()
