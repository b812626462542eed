/*
 * Re-renders the coupon form and refreshes the back-press handling on every coupon state emission.
 */
package com.kakao.rocket.coupon.presentation.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CouponWriteActivity.observeCouponState() {
    viewModel.couponState.collectLatest { state ->
        setCouponData(state.coupon, state.updatedFlag)
        updateBackPressedCallback()
    }
}
