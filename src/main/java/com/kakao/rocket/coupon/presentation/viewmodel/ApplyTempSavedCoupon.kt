/*
 * Marks the current coupon as a draft under the saved coupon's id, resets the edit state and
 * baseline data, then emits a saved event with its third flag set to true.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.model.Coupon

internal suspend fun CouponWriteViewModel.applyTempSavedCoupon(savedCoupon: Coupon) {
    toastMessageId.emit(R.string.coupon_write_coupon_temp_saved)

    // Computed before copyMode and editCouponId are overwritten; for example, editCouponId 5 with
    // copyMode off yields false.
    val isCreated = !(editCouponId > 0 && !copyMode)
    copyMode = false
    editCouponId = savedCoupon.id

    val newCoupon = coupon.copy(
        id = savedCoupon.id,
        entryStartAt = savedCoupon.entryStartAt,
        statusCode = "draft"
    )

    initCouponData = newCoupon
    setCoupon(newCoupon)

    _event.emit(
        CouponWriteViewModel.Event.CouponSavedEvent(
            newCoupon,
            isCreated,
            true
        )
    )
}
