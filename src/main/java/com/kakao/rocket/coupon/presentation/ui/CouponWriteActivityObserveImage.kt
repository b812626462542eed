/*
 * Feeds each view-model image to observeCouponImage; collectLatest cancels stale handling.
 */
package com.kakao.rocket.coupon.presentation.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CouponWriteActivity.observeImage() {
    viewModel.image.collectLatest { observeCouponImage(it) }
}
