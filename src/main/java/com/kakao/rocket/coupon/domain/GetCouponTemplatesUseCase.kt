/*
 * Loads the coupon templates available to a profile, handing the repository's Result back to the
 * caller without mapping or error handling.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetCouponTemplatesUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(profileId: Long): Result<List<TemplateCoupon>> {
        return repository.getCouponTemplate(profileId)
    }
}
