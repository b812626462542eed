/*
 * Calls the banner message endpoint and turns the response or any exception into a Result, logging
 * failures before mapping them with handleError.
 */
package com.kakao.rocket.bizgateway.domain

import com.kakao.rocket.api.BannerMessage
import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

class BizGatewayTestRepository @Inject constructor(
    private val api: BizGatewayApi
) {
    suspend fun getBannersMessage(): Result<BannerMessage> {
        return try {
            val response = api.getBannersMessage()
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }
}
