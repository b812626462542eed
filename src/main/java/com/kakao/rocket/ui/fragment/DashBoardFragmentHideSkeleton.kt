package com.kakao.rocket.ui.fragment

import kotlinx.coroutines.delay

/**
 * Waits first and then re-checks the elapsed time, so a short remainingTime cannot hide the
 * skeleton early.
 */
private suspend fun DashBoardFragment.hideSkeletonAfterMinimumShimmer(remainingTime: Long) {
    delay(remainingTime)
    // The skeleton is only hidden once it has shimmered for at least 1.5 seconds.
    if (System.currentTimeMillis() - shimmerStartTime >= 1500L) {
        hideSkeleton()
    }
}
