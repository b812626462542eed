package com.kakao.rocket.dashboard.viewholder.onboarding

import androidx.compose.runtime.Composable

// Header shown with all of its default arguments.
internal val onBoardingItemHeaderContent: @Composable () -> Unit = {
    DashBoardOnBoardingItemHeader()
}
