/*
 * Loads the template images for one category under a profile; the call only delegates, so success
 * and failure both come from the repository's Result.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetCouponsTemplatesImagesUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    suspend operator fun invoke(
        profileId: Long,
        categoryId: Long,
    ): Result<List<CouponTemplateImage>> {
        return repository.getCouponsTemplatesImages(profileId, categoryId)
    }
}
