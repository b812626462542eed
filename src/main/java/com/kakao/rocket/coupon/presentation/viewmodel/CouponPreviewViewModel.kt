/*
 * Holds one coupon as observable state for a preview screen. requestCoupons fetches it through the
 * use case and publishes it to coupon on success or to the inherited error flow on failure, while
 * setCoupon replaces it directly.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.coupon.domain.GetCouponsUseCase
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CouponPreviewViewModel @Inject constructor(
    private val getCouponsUseCase: GetCouponsUseCase
) : BaseViewModel() {

    /**
     * Starts as a default Coupon() so collectors get a value before any request completes.
     */
    private val _coupon: MutableStateFlow<Coupon> = MutableStateFlow(Coupon())

    val coupon: StateFlow<Coupon> = _coupon.asStateFlow()

    suspend fun requestCoupons(
        profileId: Long,
        couponId: Long
    ) {

        getCouponsUseCase(profileId, couponId)
            .onSuccess { _coupon.emit(it) }
            .onFailure { error.emit(it) }
    }

    suspend fun setCoupon(coupon: Coupon) {
        _coupon.emit(coupon)
    }
}
