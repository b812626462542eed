/*
 * Asks the repository to expire one coupon of a profile and returns the resulting Coupon, or the
 * failure, wrapped in Result.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class RequestCouponExpiresUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(profileId: Long, couponId: Long): Result<Coupon> {
        return repository.requestExpires(profileId, couponId)
    }
}
