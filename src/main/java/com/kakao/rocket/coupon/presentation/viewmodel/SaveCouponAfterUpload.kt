package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.model.Coupon

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

import kotlin.jvm.internal.Ref

internal suspend fun CouponWriteViewModel.saveCouponAfterUpload(
    createdCoupon: Coupon,
    isUploadStatus: Ref.BooleanRef
) {
    // An existing, non-copied coupon only counts as created when it came from an upload
    val isCreated = !(editCouponId > 0 && !copyMode && !isUploadStatus.element)
    // Loading stays on for one second after the upload, then the last confirm dialog is dismissed
    // and the saved event is sent.
    delay(1000L)
    _creatingLoad.update { false }
    _event.emit(CouponWriteViewModel.Event.DismissLastConfirmDialog)
    _event.emit(
        CouponWriteViewModel.Event.CouponSavedEvent(
            createdCoupon,
            isCreated,
            false
        )
    )
}
