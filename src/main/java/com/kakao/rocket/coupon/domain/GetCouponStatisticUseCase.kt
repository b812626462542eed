/*
 * Fetches statistics for one coupon of a profile by passing both ids straight to the repository
 * and returning its Result unchanged.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.model.CouponStatistic
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetCouponStatisticUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(
        profileId: Long,
        couponId: Long,
    ): Result<CouponStatistic> {
        return repository.getCouponStatistic(profileId, couponId)
    }
}
