/*
 * Requests a reset of one coupon's serials through the repository and passes back the Coupon it
 * returns, or the failure, as Result.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class ResetSerialsUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(profileId: Long, couponId: Long): Result<Coupon> {
        return repository.resetSerials(profileId, couponId)
    }
}
