/*
 * Three invoke overloads share one repository: all coupons for a profile, one coupon by id, or a
 * page filtered by status.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponInfo
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetCouponsUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(profileId: Long): Result<CouponInfo> {
        return repository.getCoupons(profileId)
    }

    /**
     * Picked over the other overloads by its two Long arguments.
     */
    suspend operator fun invoke(profileId: Long, couponId: Long): Result<Coupon> {
        return repository.getCoupons(profileId, couponId)
    }

    /**
     * offset, limit and a possibly null statusCode pass to the repository unchanged, and the
     * result has the same CouponInfo type as the unpaged call.
     */
    suspend operator
    fun invoke(
        profileId: Long,
        offset: Int,
        limit: Int,
        statusCode: String?,
    ): Result<CouponInfo> {
        return repository.getCoupons(profileId, offset, limit, statusCode)
    }
}
