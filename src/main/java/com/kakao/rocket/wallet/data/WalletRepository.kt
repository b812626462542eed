/*
 * Wraps RocketApi's wallet and business-info calls so that callers get a Result and not an
 * exception. A returned value becomes Result.Success. Any Exception is logged and turned into
 * Result.Fail through handleError. The expenses call returns an Rx source that is awaited. The
 * summary call checks its Response before wrapping the body.
 */
package com.kakao.rocket.wallet.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.cash.ProfileWallet
import com.kakao.rocket.model.cash.ProfileWalletExpenses
import com.kakao.rocket.model.cash.ProfileWalletSummary
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException

class WalletRepository @Inject constructor(private val api: RocketApi) {
    suspend fun getBusinessInfo(profileId: Long): Result<BusinessInfo> = try {
        Result.Success(api.getBusinessInfo(profileId))
    } catch (e: Exception) {
        // Logging happens before the conversion, so each failure is recorded even though callers
        // only see the Fail value.
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun getProfileWallet(profileId: Long): Result<ProfileWallet> = try {
        Result.Success(api.getProfileWallet(profileId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun getProfileWalletExpenses(
        profileId: Long, from: String, to: String, page: Int, size: Int, isDivision: Boolean
    ): Result<ProfileWalletExpenses> = try {
        // await suspends until the Rx source emits, and an Rx error is rethrown here for the catch
        // below to handle.
        Result.Success(api.getProfileWalletExpenses(profileId, from, to, page, size, isDivision).await())
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * The summary call answers a Response; an unsuccessful one or one without a body fails like
     * a thrown HTTP error.
     */
    suspend fun getProfileWalletSummary(profileId: Long): Result<ProfileWalletSummary> = try {
        val response = api.getProfileWalletSummaryByResponse(profileId)
        val body = response.body()
        // A successful status with a null body also counts as a failure, so Success never holds a
        // null summary.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        Result.Success(body)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }
}
