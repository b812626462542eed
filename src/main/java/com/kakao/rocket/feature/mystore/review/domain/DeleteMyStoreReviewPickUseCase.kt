/*
 * Removes the owner pick from one review of a store by passing both ids straight to the review
 * repository and returning its Result.
 */
package com.kakao.rocket.feature.mystore.review.domain

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class DeleteMyStoreReviewPickUseCase @Inject constructor(
    private val repository: MyStoreReviewRepository
) {
    suspend operator fun invoke(
        storeId: Long,
        reviewId: Long
    ): Result<Unit> = repository.deleteMyStoreReviewPick(storeId, reviewId)
}
