/*
 * Passes every validation error the view model emits to showErrorInput, together with the view
 * binding.
 */
package com.kakao.rocket.coupon.presentation.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CouponWriteActivity.observeValidationError() {
    viewModel.validationError.collectLatest { err ->
        showErrorInput(binding, err)
    }
}
