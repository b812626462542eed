/*
 * Serializable non-friend message flag and text; neither property has a default, so decoding needs
 * both keys.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConsultNonFriendMessage(
    @SerialName(value = "non_friend_message_flag") val nonFriendMessageFlag: Boolean,
    @SerialName(value = "non_friend_message") val nonFriendMessage: String
)
