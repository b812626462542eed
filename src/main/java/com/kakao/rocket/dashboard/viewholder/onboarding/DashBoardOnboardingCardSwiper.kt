package com.kakao.rocket.dashboard.viewholder.onboarding

import com.kakao.rocket.model.OnboardingCardType
import kotlinx.coroutines.CoroutineScope

/**
 * clickCard runs only after scrollClickedPage has returned.
 */
private suspend fun CoroutineScope.scrollClickedPageAndClickCard(controller: OnboardingCardAnimationController, page: Int, card: OnboardingCardType) {
    controller.scrollClickedPage(page)
    controller.clickCard(card)
}
