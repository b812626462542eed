/*
 * Posts an owner reply to a store review through the review repository and returns the ReplyInfo
 * the repository gives back in its Result.
 */
package com.kakao.rocket.feature.mystore.review.domain

import com.kakao.rocket.feature.mystore.core.model.ReplyInfo
import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class PostMyStoreReviewReplyUseCase @Inject constructor(
    private val repository: MyStoreReviewRepository
) {
    suspend operator fun invoke(
        storeId: Long,
        replyInfo: ReplyInfo
    ): Result<ReplyInfo> = repository.postMyStoreReviewReply(storeId, replyInfo)
}
