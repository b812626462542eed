/*
 * Holds two fixed composable lambdas that each draw the PROFILE_PUBLIC onboarding card at 180 by
 * 240 dp, with 0f and an empty callback. They differ only in animation state: Releasing or Normal.
 */
package com.kakao.rocket.dashboard.viewholder.onboarding

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.kakao.rocket.model.OnboardingCardType

/**
 * Top-level vals are created once, so every composition reuses the same lambda.
 */
internal val releasingOnboardingCardContent: @Composable () -> Unit = {
    DashBoardOnboardingCard(
        OnboardingCardType.PROFILE_PUBLIC,
        OnboardingCardAnimationController.AnimationState.Releasing,
        0f,
        {
        },
        Modifier.width(180.dp).height(240.dp)
    )
}

internal val normalOnboardingCardContent: @Composable () -> Unit = {
    DashBoardOnboardingCard(
        OnboardingCardType.PROFILE_PUBLIC,
        OnboardingCardAnimationController.AnimationState.Normal,
        0f,
        {
        },
        Modifier.width(180.dp).height(240.dp)
    )
}
