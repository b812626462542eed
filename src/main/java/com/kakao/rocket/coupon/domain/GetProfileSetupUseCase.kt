/*
 * Retrieves the setup data for a profile by delegating to the coupon repository; any failure
 * arrives inside the returned Result.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetProfileSetupUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(profileId: Long): Result<ProfileSetup> {
        return repository.getProfileSetup(profileId)
    }
}
