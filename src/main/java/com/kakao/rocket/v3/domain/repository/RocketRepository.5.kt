package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.LatestMessages
import com.kakao.rocket.model.Device
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.MessageTabBanner
import com.kakao.rocket.model.MessageTemplateIntroModel
import com.kakao.rocket.model.PostFilter
import com.kakao.rocket.util.calendar.toLocalizedFormat
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

// Suspend calls of the RocketRepository class that fetch devices, drafts, maintenance info,
// managers, banners, templates and chat messages.
class RocketRepository(val rocketApi: RocketApi) {
    /**
     * Shared by every deferred call below; functions returning Result skip it and catch errors
     * themselves.
     */
    private var apiLifeCycle: PlusFriendApiLifeCycle? = null

    suspend fun getDevice(): Result<Device> =
        try {
            Result.Success(rocketApi.getDevice())
        } catch (e: Exception) {
            // Logged before mapping so the original exception is kept even though callers only
            // receive the handled form.
            Logger.e(e)
            // Any Exception becomes a Fail result rather than propagating, so callers branch on
            // the Result instead of catching.
            Result.Fail(e.handleError())
        }

    suspend fun getDraftPosts(
        profileId: Long,
        since: Long,
        postFilter: PostFilter?,
    ): PlusFriendApiDeffered<Pageable<DraftPost>> =
        PlusFriendApiResult.create(apiLifeCycle) {
            // With a null filter, all four query values below are null, so the request carries
            // only profileId and since.
            val from = postFilter?.from?.toLocalizedFormat("yyyy-MM-dd")
            // Both bounds use the same year-month-day pattern so the range is compared in one
            // format.
            val to = postFilter?.to?.toLocalizedFormat("yyyy-MM-dd")
            val adultOnly = postFilter?.adultOnly
            val postType = postFilter?.postType

            rocketApi.getDraftPosts(profileId, since, from, to, adultOnly, postType)
        }

    suspend fun getMaintenanceInfo(): PlusFriendApiDeffered<Maintenance> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getMaintenanceInfoWithResponse()
        }

    suspend fun getManagerList(profileId: Long): PlusFriendApiDeffered<out List<Manager>> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getManagerList(profileId)
        }

    suspend fun getMessageTabBanner(): PlusFriendApiDeffered<MessageTabBanner> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getMessagesTabBanner()
        }

    suspend fun getMessageTemplatesIntro(profileId: Long): Result<MessageTemplateIntroModel> =
        try {
            Result.Success(rocketApi.getMessageTemplatesIntro(profileId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }

    suspend fun getMessagesChatbubble(profileId: Long, messageId: Long): PlusFriendApiDeffered<out ChatLog> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getMessagesChatbubble(profileId, messageId)
        }

    suspend fun getMessagesLatest(profileId: Long): Result<LatestMessages> =
        try {
            Result.Success(rocketApi.getMessagesLatest(profileId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
}
