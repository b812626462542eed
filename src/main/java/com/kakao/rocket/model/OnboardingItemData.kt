/*
 * Holds the Android resource ids for one onboarding card's texts and icon.
 */
package com.kakao.rocket.model

data class OnboardingItemData(
    val title: Int,
    val subTitle: Int,
    val buttonText: Int,
    val icon: Int
)
