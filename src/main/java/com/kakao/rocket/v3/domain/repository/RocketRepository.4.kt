package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.CommentAround
import com.kakao.rocket.model.CommentCount
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import retrofit2.Response

class RocketRepository(val rocketApi: RocketApi) {

    private var apiLifeCycle: PlusFriendApiLifeCycle? = null

    suspend fun getChatsConsult(profileId: Long): PlusFriendApiDeffered<PfProfileConsult> {
        // The repository's apiLifeCycle, which may be null, is handed to create.
        // getCouponTemplates calls create without one.
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getChatsConsultByResponse(profileId)
        }
    }

    suspend fun getComment(profileId: Long,
                           postId: Long,
                           commentId: Long,
                           withReplies: Boolean?,
                           replySize: Int?,
                           replyCommentId: Long?
    ): Result<Response<Comment>> {
        // Any exception from the call is logged and turned into Result.Fail by handleError, so
        // this method returns a result instead of throwing.
        try {
            // Success only means a reply arrived. A Response wrapper also carries non-2xx
            // statuses, so callers check isSuccessful or the code before using the body.
            val response = rocketApi.getComment(profileId, postId, commentId, withReplies, replySize, replyCommentId)
            return Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    /**
     * 쿠폰 상품 정보를 가져오는 API
     */
    suspend fun getCouponTemplates(profileId: Long): PlusFriendApiDeffered<List<TemplateCoupon>> {
        return PlusFriendApiResult.create { rocketApi.getCouponTemplatesByResponse(profileId) }
    }

    suspend fun getCommentAround(profileId: Long,
                                 postId: Long,
                                 commentId: Long): Result<CommentAround> {
        try {
            // The body type is returned directly here, so a non-2xx reply lands in the catch below
            // as an exception rather than in Success.
            val around = rocketApi.getCommentAround(profileId, postId, commentId)
            return Result.Success(around)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    suspend fun getCommentCount(profileId: Long, postId: Long): Result<CommentCount> {
        try {
            val commentCount = rocketApi.getCommentCount(profileId, postId)
            return Result.Success(commentCount)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    suspend fun getComments(profileId: Long, postId: Long, since: Long): Result<Pageable<Comment>> {
        try {
            val response = rocketApi.getComments(profileId, postId, since)
            return Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    suspend fun getCommentsWithParams(profileId: Long,
                                      postId: Long,
                                      since: Long?,
                                      direction: String?,
                                      sort: String?,
                                      size: Int?,
                                      parentId: Long?
    ): Result<Pageable<Comment>> {
        try {
            val response = rocketApi.getComments(profileId, postId, since, direction, sort, size, parentId)
            return Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

}
