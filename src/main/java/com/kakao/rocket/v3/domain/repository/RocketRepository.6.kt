package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.HomeTabResponse
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.model.MessageTemplateTag
import com.kakao.rocket.model.Notice
import com.kakao.rocket.model.NotificationDTO
import com.kakao.rocket.model.PopUpNoticeModel
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

class RocketRepository(rocketApi: RocketApi) {
    /**
     * Passed to every PlusFriendApiResult.create call below; as a lateinit it must be assigned
     * before any of them runs, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var apiLifeCycle: PlusFriendApiLifeCycle

    val rocketApi: RocketApi = rocketApi

    /**
     * Template, tag, profile and home-tab calls return a PlusFriendApiDeffered tied to
     * apiLifeCycle rather than a Result.
     */
    suspend fun getMessagesTemplates(profileId: Long, id: Long): PlusFriendApiDeffered<List<MessageTemplate>> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getMessagesTemplates(profileId, id) }
    }

    suspend fun getMessagesTemplatesTags(profileId: Long): PlusFriendApiDeffered<List<MessageTemplateTag>> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getMessagesTemplatesTags(profileId) }
    }

    suspend fun getNotifications(): Result<List<NotificationDTO>> {
        // Any Exception from the call is logged and turned into Result.Fail by handleError, so
        // callers get a Result instead of a throw.
        return try {
            val notifications = rocketApi.getNotifications()
            Result.Success(notifications)
        }catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }

    }

    suspend fun getPinnedNotice(os:String, lang:String):Result<Notice> {
        return try {
            val pinnedtNotice = rocketApi.getPinnedtNotice(os, lang);
            Result.Success(pinnedtNotice)
        }catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun getPopUpNotice():Result<List<PopUpNoticeModel>> {
        return try {
            val popups = rocketApi.getPopupNotices()
            Result.Success(popups)
        }catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    /**
     * Null commentSize or commentSort are passed to the API unchanged.
     */
    suspend fun getPost(profileId:Long, postId:Int, commentSize:Int?, commentSort:String?):Result<PublishedPost> {
        return try {
            val post = rocketApi.getPost(profileId, postId, commentSize, commentSort);
            Result.Success(post)
        }catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun getProfile(profileId: Long): PlusFriendApiDeffered<Profile> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getProfileByResponse(profileId) }
    }

    suspend fun getProfileHomeTab(profileId: Long): PlusFriendApiDeffered<HomeTabResponse> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getProfileHomeTabsCo(profileId) }
    }

}
