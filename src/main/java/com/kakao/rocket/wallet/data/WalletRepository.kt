package com.kakao.rocket.wallet.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.cash.ProfileWallet
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

class WalletRepository @Inject constructor(private val api: RocketApi) {
    suspend fun getBusinessInfo(profileId: Long): Result<BusinessInfo> = try {
        Result.Success(api.getBusinessInfo(profileId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun getProfileWallet(profileId: Long): Result<ProfileWallet> = try {
        Result.Success(api.getProfileWallet(profileId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }
}
