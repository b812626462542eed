/*
 * Data event that carries a read-only list of onboarding card types.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.model.OnboardingCardType

data class CompleteCardsEvent(val cards: List<OnboardingCardType>)
