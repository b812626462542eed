/*
 * Fetches the chat response-stat guide from RocketApi and converts the response into a
 * ChatResponseStatGuide model with toModel.
 */
package com.kakao.rocket.chat

import com.kakao.rocket.api.RocketApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatTrustInfoRepository @Inject constructor(
    private val api: RocketApi
) {
    suspend fun getResponseStatGuide(): ChatResponseStatGuide {
        return api.getChatResponseStatGuide().toModel()
    }
}
