package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.model.PostFilter
import com.kakao.rocket.model.Profile
import com.kakao.rocket.util.calendar.toLocalizedFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RocketRepository(val rocketApi: RocketApi) {

    private var apiLifeCycle: PlusFriendApiLifeCycle? = null

    // 메시지 발송 대상 국가 목록
    suspend fun getProfileMessageTargetCountriesAll(profileId: Long) = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getProfileMessageTargetCountriesAll(profileId)
    }

    // 비즈프로필의 설정 상태
    suspend fun getProfileSetup(profileId: Long) = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getProfileSetupByResponse(profileId)
    }

    // 비즈프로필 간단 정보 읽어오기
    suspend fun getProfileSimple(encodedId: String) = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getProfileSimple(encodedId)
    }

    // 멤버십 정보를 포함한 비즈프로필, 성공 시 scope 안에서 callerDoOnSuccess 호출
    suspend fun getProfileWithMemberships(
            profileId: Long,
            scope: CoroutineScope,
            callerDoOnSuccess: (Profile) -> Unit) = PlusFriendApiDeffered<Profile> {
        val response = rocketApi.getProfileWithMemberships(profileId)
        // Only a non-null body triggers the callback. It is launched in scope and not awaited, so
        // it may run after this block returns, and an error response reaches the caller without
        // it.
        response.body()?.let { profile ->
            scope.launch { callerDoOnSuccess(profile) }
        }
        response
    }

    suspend fun getPublishedPosts(profileId: Long, since: Long, postFilter: PostFilter?)
            = PlusFriendApiResult.create(apiLifeCycle) {
        // A null postFilter sends every filter argument as null. from and to are sent as day-only
        // yyyy-MM-dd strings, so the time of day is dropped.
        rocketApi.getPosts(
                profileId,
                since,
                postFilter?.from?.toLocalizedFormat("yyyy-MM-dd"),
                postFilter?.to?.toLocalizedFormat("yyyy-MM-dd"),
                postFilter?.adultOnly,
                postFilter?.postType)
    }

    // 최신공지
    suspend fun getRecentNotice(os: String, lang: String) = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getRecentNoticeNew(os, lang)
    }

    suspend fun getScheduledPosts(profileId: Long, since: Long, postFilter: PostFilter?)
            = PlusFriendApiResult.create(apiLifeCycle) {
        // Filter arguments are built the same way as in getPublishedPosts; keep both in step.
        rocketApi.getScheduledPosts(
                profileId,
                since,
                postFilter?.from?.toLocalizedFormat("yyyy-MM-dd"),
                postFilter?.to?.toLocalizedFormat("yyyy-MM-dd"),
                postFilter?.adultOnly,
                postFilter?.postType)
    }

    // 대상 그룹 정보 가져오기.
    suspend fun getTargetGroups(profileId: Long) = PlusFriendApiResult.create {
        rocketApi.getTargetGroups(profileId)
    }

    // 비즈프로필 공동운영자 초대
    suspend fun inviteManager(profileId: Long, email: String) = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.postInviteManager(profileId, email)
    }

}
