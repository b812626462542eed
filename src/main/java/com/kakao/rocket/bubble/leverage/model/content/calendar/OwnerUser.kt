/*
 * Holds a serialized owner's account id, talk user id and nickname; valid() passes only when
 * accountId is non-null and talkUserId is not the -1 default.
 */
package com.kakao.rocket.bubble.leverage.model.content.calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OwnerUser (
    @SerialName("accountId")
    var accountId: String? = null,
    @SerialName("talkUserId")
    var talkUserId: Long = -1,
    @SerialName("nickname")
    var nickName: String? = null
) {
    fun valid(): Boolean {
        return accountId != null && talkUserId != -1L
    }
}
