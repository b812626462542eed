/*
 * Loads one Message for a profile and returns the Retrofit Response without wrapping it.
 */
package com.kakao.rocket.pf.repository

import com.kakao.rocket.message.Message
import retrofit2.Response

suspend fun MessageSenderRepository.loadMessageData(isForCopy: Boolean, profileId: Long, messageId: Long): Response<Message> {
    // isForCopy picks the copy endpoint; otherwise the plain message endpoint is called.
    return if (isForCopy) {
        api.getMessagesCopy(profileId, messageId)
    } else {
        api.getMesssage(profileId, messageId)
    }
}
