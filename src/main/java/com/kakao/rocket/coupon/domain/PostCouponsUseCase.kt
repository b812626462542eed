/*
 * Sends a coupon for a profile to the repository and returns the Coupon it yields, so callers work
 * with the repository's version.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class PostCouponsUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(profileId: Long, coupon: Coupon): Result<Coupon> {
        return repository.postCoupons(profileId, coupon)
    }
}
