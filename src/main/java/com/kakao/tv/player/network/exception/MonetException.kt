/*
 * Wraps a failed API Response as an exception, taking its status code and parsing its body as JSON
 * into an ErrorResult once, when the exception is built. errorCode and errorMessage read from that
 * parsed result, falling back to "UnknownError" and an empty string when there is no response, no
 * body or no parsed result.
 */
package com.kakao.tv.player.network.exception

import com.kakao.tv.player.models.klimt.ErrorResult
import com.kakao.tv.player.network.request.base.Response
import com.kakao.tv.player.utils.GsonFactory

class MonetException(val response: Response?) : Exception() {
    companion object {
        private const val serialVersionUID = 6545586814063462705L
        const val CODE_NOT_EXIST_TALK_USER = "NotExistTalkUser"
    }

    /**
     * -1 stands for a missing response.
     */
    val responseCode = response?.statusCode ?: -1

    val errorResult =
        response?.bodyString?.let { GsonFactory.gsonForApi.fromJson(it, ErrorResult::class.java) }

    val errorCode: String
        get() {
            return errorResult?.code ?: "UnknownError"
        }

    val errorMessage: String
        get() {
            return errorResult?.message ?: ""
        }

    override fun toString(): String {
        return "MonetException(code=$responseCode, $errorCode, $errorMessage)"
    }
}
