/*
 * Fetches and updates chat consult settings for a profile and keeps the cached profile's consult
 * in step with successful server responses. Profiles come through the plus friend service, while
 * consult, setup, bot and every write go through the direct API, whose calls here catch
 * exceptions, log them and return Result.Fail instead of throwing. getChatSettingData runs four
 * requests concurrently and succeeds only when profile, consult and setup all succeed, with a
 * failed bot lookup replaced by a default bot. Each write stores the server's returned consult in
 * the cache only on success.
 */
package com.kakao.rocket.feature.chatsetting.data

import com.kakao.rocket.api.ApiCode
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.ProfileConsultAiFlag
import com.kakao.rocket.chat.ProfileConsultEnabled
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import com.kakao.rocket.v4.isFail
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * True only for an HTTP 400 whose error code matches the incomplete-data API code; the same code
 * with any other status returns false.
 */
internal fun isConsultIncompleteData(error: Error): Boolean =
    error.httpErrorCode == 400 &&
        error.code == ApiCode.PROFILE_CONSULT_INCOMPLETE_DATA.code

/**
 * Holds no state of its own; the only cache it touches is plusFriendService.cache.
 */
class ChatSettingRepository @Inject constructor(
    private val plusFriendService: PlusFriendService,
    private val rocketApi: RocketApi,
) {
    /**
     * 프로필 캐시를 최신 consult 값으로 동기화한다.
     */
    private fun syncCachedConsult(profileId: Long, consult: PfProfileConsult) {
        // Does nothing when the profile is not cached; otherwise the consult is assigned onto the
        // cached profile object.
        plusFriendService.cache.get(profileId)?.consult = consult
    }

    /**
     * V3 [PlusFriendApiResult] → v4 [Result] 변환 헬퍼.
     *
     * [PlusFriendApiResult.valueOrNull] / [PlusFriendApiResult.errorOrNull] 로
     * success/fail 을 판정하고, 에러가 없으면 UNEXPECTED [Error] 로 감싼다.
     */
    private fun <T> PlusFriendApiResult<out T>.toResult(): Result<T> {
        // A non-null value counts as success, so a null value is treated as a failure.
        getValueOrNull()?.let { return Result.Success(it) }
        val apiError = getErrorOrNull()
        // When no API error is available either, the failure is reported as an UNEXPECTED error.
        val error = apiError?.toV4() ?: Error(kind = Error.Kind.UNEXPECTED)
        return Result.Fail(error)
    }

    /** consult 를 포함한 프로필을 가져옴 */
    suspend fun getCachedProfileWithConsult(profileId: Long): Result<Profile> =
        plusFriendService.getProfileBySuspend(profileId, true, true)
            .execute()
            .toResult()

    /** 프로필, consult, setup, bot 을 병렬 fetch하고 consult를 캐시 갱신 */
    suspend fun getChatSettingData(profileId: Long): Result<ChatSettingData> = coroutineScope {
        // This profile request omits the third true argument that getCachedProfileWithConsult
        // passes.
        val profileDeferred = async {
            plusFriendService.getProfileBySuspend(profileId, true)
                .execute()
                .toResult()
        }
        val consultDeferred = async<Result<PfProfileConsult>> {
            try {
                Result.Success(rocketApi.getChatsConsult(profileId))
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(handleError(e))
            }
        }
        val setupDeferred = async<Result<ProfileSetup>> {
            try {
                Result.Success(rocketApi.getProfileSetup(profileId))
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(handleError(e))
            }
        }
        // Bot failures are logged and replaced with a default ProfileBot, so this deferred always
        // yields a bot and never a failure.
        val botDeferred = async {
            val botResult: Result<ProfileBot> = try {
                Result.Success(rocketApi.getProfileBotDirect(profileId))
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(handleError(e))
            }
            // bot 조회 실패 시 기본값으로 대체
            when (botResult) {
                is Result.Success -> botResult.data
                is Result.Fail -> ProfileBot()
            }
        }

        // All four requests are awaited before any result is checked, so a failed profile fetch
        // still waits for the others to finish.
        val profileResult = profileDeferred.await()
        val consultResult = consultDeferred.await()
        val setupResult = setupDeferred.await()
        val bot = botDeferred.await()

        // Failures are checked in the order profile, consult, setup; e.g. if profile and setup
        // both fail, only the profile error is returned.
        if (profileResult.isFail) return@coroutineScope Result.Fail((profileResult as Result.Fail).error)
        if (consultResult.isFail) return@coroutineScope Result.Fail((consultResult as Result.Fail).error)
        if (setupResult.isFail) return@coroutineScope Result.Fail((setupResult as Result.Fail).error)

        val fetchedConsult = (consultResult as Result.Success).data
        // The cache is updated only after all three required results succeed, so a failed load
        // leaves the cached consult as it was.
        syncCachedConsult(profileId, fetchedConsult)

        Result.Success(
            ChatSettingData(
                profile = (profileResult as Result.Success).data,
                consult = fetchedConsult,
                setup = (setupResult as Result.Success).data,
                bot = bot,
            ),
        )
    }

    suspend fun revokeAiAgreement(profileId: Long): Result<PfProfileConsult> {
        val result: Result<PfProfileConsult> = try {
            Result.Success(rocketApi.deleteChatsAiAgreementDirect(profileId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
        // The cache is written only when the call succeeded; a failed call leaves it unchanged.
        return result.onSuccess { syncCachedConsult(profileId, it) }
    }

    suspend fun setAiFlag(profileId: Long, enable: Boolean): Result<PfProfileConsult> {
        val result: Result<PfProfileConsult> = try {
            Result.Success(rocketApi.patchChatsConsultAiFlagDirect(profileId, ProfileConsultAiFlag(enable)))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
        return result.onSuccess { syncCachedConsult(profileId, it) }
    }

    suspend fun setConsultEnabled(
        profileId: Long,
        current: PfProfileConsult,
        enable: Boolean,
    ): Result<PfProfileConsult> {
        // The body starts from ProfileConsultEnabled.create(current) and only isConsultFlag is
        // changed to the requested value.
        val body = ProfileConsultEnabled.create(current).apply { isConsultFlag = enable }
        val result: Result<PfProfileConsult> = try {
            Result.Success(rocketApi.patchChatsConsultEnabledDirect(profileId, body))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
        return result.onSuccess { syncCachedConsult(profileId, it) }
    }
}
