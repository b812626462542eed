/*
 * Marks one review of a store as an owner pick by passing both ids to the review repository and
 * returning its Result.
 */
package com.kakao.rocket.feature.mystore.review.domain

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class PostMyStoreReviewPickUseCase @Inject constructor(
    private val repository: MyStoreReviewRepository
) {
    suspend operator fun invoke(
        storeId: Long,
        reviewId: Long
    ): Result<Unit> = repository.postMyStoreReviewPick(storeId, reviewId)
}
