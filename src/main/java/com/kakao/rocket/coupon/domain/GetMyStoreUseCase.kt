/*
 * Loads one store by id through the coupon repository and returns the repository's Result to the
 * caller without change.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetMyStoreUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(storeId: Long): Result<Store> {
        return repository.getMyStore(storeId)
    }
}
