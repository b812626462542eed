/*
 * Fetches one page of a store's reviews by passing the paging values and the three optional
 * filters unchanged to the review repository.
 */
package com.kakao.rocket.feature.mystore.review.domain

import com.kakao.rocket.feature.mystore.core.model.MyStoreReview
import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetMyStoreReviewListUseCase @Inject constructor(
    private val repository: MyStoreReviewRepository
) {
    /**
     * Null filter arguments are forwarded as null, and the repository decides how each one narrows
     * the list.
     */
    suspend operator fun invoke(
        storeId: Long,
        page: Int,
        perPage: Int,
        starRating: Int?,
        ownerPick: Boolean?,
        hasReply: Boolean?
    ): Result<MyStoreReview> = repository.getMyStoreReviewList(
        storeId,
        page,
        perPage,
        starRating,
        ownerPick,
        hasReply
    )
}
