/*
 * Forwards a profile id and review pick to the repository's unpick call and returns its Result
 * unchanged.
 */
package com.kakao.rocket.feature.mystore.review.domain

import com.kakao.rocket.feature.mystore.core.model.MyStoreReviewPick
import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class PostMyStoreReviewUnPickUseCase @Inject constructor(
    private val repository: MyStoreReviewRepository,
) {
    /**
     * As an operator invoke, callers write useCase(profileId, pick) and suspend until the
     * repository answers.
     */
    suspend operator fun invoke(
        profileId: Long,
        reviewPick: MyStoreReviewPick,
    ): Result<Unit> {
        return repository.postMyStoreReviewUnPick(profileId, reviewPick)
    }
}
