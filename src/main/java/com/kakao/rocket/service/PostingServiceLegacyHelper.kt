/*
 * Encodes an unpublished post as JSON and writes it to the debug log. Encoding errors are caught
 * and logged as errors instead of being thrown.
 */
package com.kakao.rocket.service

import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.UnpublishedPost

object PostingServiceLegacyHelper {

    /**
     * 디버깅 및 로깅용 JSON 변환
     */
    @JvmStatic
    fun printJsonData(post: UnpublishedPost) {
        // Every exception is caught here, so a post that fails to encode never reaches the caller.
        try {
            val json = RocketJson.get().encodeToString(UnpublishedPost.serializer(), post)
            Logger.d("toJson : $json")
        } catch (e: Exception) {
            Logger.e("Failed to serialize post: ${e.message}")
        }
    }
}
