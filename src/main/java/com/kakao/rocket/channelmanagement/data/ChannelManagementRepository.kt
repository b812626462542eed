/*
 * Wraps remote channel-management calls so callers get Result values instead of exceptions. Each
 * suspend method makes one call, returns Result.Success with the response (or Unit), and on any
 * Exception logs it and returns Result.Fail with a mapped error. deleteMyStore goes through
 * bizGatewayApi and handleBizGatewayError; every other method uses api with handleError. The
 * methods share no state, so the caller chooses the order of calls.
 */
package com.kakao.rocket.channelmanagement.data

import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.channelmanagement.detail.model.BusinessInfoValidations
import com.kakao.rocket.channelmanagement.detail.model.UpdateParams
import com.kakao.rocket.channelmanagement.detail.model.UpdateProfileRequestBody
import com.kakao.rocket.channelmanagement.model.ManagerAppsInformation
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.feature.mystore.core.MyStoreDeleteRequest
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.Country
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileDeleteRequest
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleBizGatewayError
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

class ChannelManagementRepository @Inject constructor(
    private val bizGatewayApi: BizGatewayApi,
    private val api: RocketApi
) {
    /**
     * For Unit-returning methods, success only means the call finished without throwing; any
     * response body is discarded.
     */
    suspend fun checkBusinessInfoValidations(businessInfoValidations: BusinessInfoValidations): Result<Unit> = try {
        api.checkBusinessInfoValidations(businessInfoValidations)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * The reason travels as the detail field of MyStoreDeleteRequest. Failures are mapped by
     * handleBizGatewayError, because this call uses the gateway client rather than api.
     */
    suspend fun deleteMyStore(storeId: Long, reason: String): Result<Unit> = try {
        bizGatewayApi.deleteMyStore(storeId, MyStoreDeleteRequest(detail = reason))
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleBizGatewayError())
    }

    /**
     * The caller builds the full ProfileDeleteRequest; it is passed through unchanged with the
     * profile id.
     */
    suspend fun deleteProfile(profileId: Long, requestBody: ProfileDeleteRequest): Result<Unit> = try {
        api.deleteProfile(profileId, requestBody)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun getBusinessInfo(id: Long): Result<BusinessInfo> = try {
        Result.Success(api.getBusinessInfo(id))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun getConsultInfo(profileId: Long): Result<PfProfileConsult> = try {
        Result.Success(api.getChatsConsult(profileId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun getCountrySetup(profileId: Long): Result<List<Country>> = try {
        Result.Success(api.getCountrySetup(profileId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun getManagersAppInfo(profileId: Long): Result<ManagerAppsInformation> = try {
        Result.Success(api.getManagersAppInfo(profileId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * A non-empty updateParams is copied into a new ArrayList in the same order, so two params
     * become a two-element list. The Result wraps the Profile returned by the call.
     */
    suspend fun updateProfile(profileId: Long, requestBody: UpdateProfileRequestBody, updateParams: Array<UpdateParams>): Result<Profile> = try {
        // An empty array is sent as null
        val ups: ArrayList<UpdateParams>? = updateParams.takeIf { it.isNotEmpty() }?.toList()?.let { ArrayList(it) }
        Result.Success(api.updateProfile(profileId, requestBody, ups))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * The ProgressRequestBody is forwarded as is, so any progress reporting happens inside that
     * body while the upload runs.
     */
    suspend fun updateProfileImage(profileId: Long, requestBody: ProgressRequestBody): Result<Profile> = try {
        Result.Success(api.updateProfileImage(profileId, requestBody))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun updateProfileSetup(id: Long, profileSetup: ProfileSetup): Result<ProfileSetup> = try {
        Result.Success(api.updateProfileSetup(id, profileSetup))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * Succeeds only when the call returns normally. Any thrown error becomes Result.Fail, so
     * callers can read a failure here as deletion not being allowed or not being checkable.
     */
    suspend fun validateDeleting(id: Long): Result<Unit> = try {
        api.validateDeleting(id)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }
}
