/*
 * On a save failure, this clears the creating-load flag before passing the error to the error
 * flow.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.v4.Error

import kotlinx.coroutines.flow.update

internal suspend fun CouponWriteViewModel.handleSaveCouponError(error: Error) {
    _creatingLoad.update { false }
    this.error.emit(error)
}
