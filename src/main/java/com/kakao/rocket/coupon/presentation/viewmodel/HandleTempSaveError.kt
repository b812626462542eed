/*
 * Passes a temporary-save failure to the error flow and leaves the creating-load flag unchanged.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.v4.Error

internal suspend fun CouponWriteViewModel.handleTempSaveError(error: Error) {
    this.error.emit(error)
}
