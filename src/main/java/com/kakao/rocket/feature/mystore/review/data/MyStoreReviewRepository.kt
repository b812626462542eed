/*
 * Wraps the business gateway's review calls for one store in Result values. Each method makes one
 * BizGatewayApi call. On success it wraps the returned value, or Unit, in Result.Success. On any
 * Exception it logs the error and returns a Result.Fail built by handleBizGatewayError. The only
 * shared state is the injected api, so the methods can be called in any order.
 */
package com.kakao.rocket.feature.mystore.review.data

import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.feature.mystore.core.model.MyStoreReview
import com.kakao.rocket.feature.mystore.core.model.MyStoreReviewPick
import com.kakao.rocket.feature.mystore.core.model.MyStoreReviewReplyRequest
import com.kakao.rocket.feature.mystore.core.model.ReplyInfo
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleBizGatewayError
import javax.inject.Inject

class MyStoreReviewRepository @Inject constructor(
    private val api: BizGatewayApi
) {
    /**
     * No data comes back, so success only means the gateway call returned without throwing.
     */
    suspend fun deleteMyStoreReviewPick(
        storeId: Long,
        reviewId: Long,
    ): Result<Unit> = try {
        api.deleteMyStoreReviewPick(storeId, reviewId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleBizGatewayError(e))
    }

    suspend fun getMyStoreReviewList(
        storeId: Long,
        page: Int,
        perPage: Int,
        starRating: Int?,
        ownerPick: Boolean?,
        hasReply: Boolean?,
    ): Result<MyStoreReview> = try {
        // A null filter is passed on as null, while ownerPick and hasReply are sent as strings, so
        // true becomes "Y" and false becomes "N".
        Result.Success(
            api.getMyStoreReviewList(
                storeId, page, perPage, starRating,
                ownerPick?.toYn(), hasReply?.toYn()
            )
        )
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleBizGatewayError(e))
    }

    suspend fun postMyStoreReviewPick(
        storeId: Long,
        reviewId: Long,
    ): Result<Unit> = try {
        api.postMyStoreReviewPick(storeId, reviewId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleBizGatewayError(e))
    }

    /**
     * Takes back the owner's pick of a review: the gateway's pick is removed for the review the
     * pick names.
     */
    suspend fun postMyStoreReviewUnPick(
        storeId: Long,
        reviewPick: MyStoreReviewPick,
    ): Result<Unit> = try {
        // This makes the same call as deleteMyStoreReviewPick, so un-picking and deleting a pick
        // reach the gateway in the same way.
        api.deleteMyStoreReviewPick(storeId, reviewPick.reviewId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleBizGatewayError(e))
    }

    suspend fun postMyStoreReviewReply(
        storeId: Long,
        replyInfo: ReplyInfo,
    ): Result<ReplyInfo> = try {
        // reviewId is passed as its own argument, and replyId, content and status go into the
        // request object. The result is the ReplyInfo the gateway returns, not the one passed in.
        Result.Success(
            api.postMyStoreReviewReply(
                storeId,
                replyInfo.reviewId,
                MyStoreReviewReplyRequest(
                    replyInfo.replyId,
                    replyInfo.content,
                    replyInfo.status
                )
            )
        )
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleBizGatewayError(e))
    }
}
