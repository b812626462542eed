/*
 * Serializable agreement entry that pairs a type string with an optional agreed flag. The
 * companion constants are the type values that ChannelAgreements.toRequestDTO emits.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AgreementItemDTO(
    val type: String,
    val agreed: Boolean? = null
) {
    companion object {
        const val TYPE_MARKETING = "MARKETING"
        const val TYPE_PUBLICITY = "PUBLICITY"
        const val TYPE_PARTNER_CENTER_CHANNEL_FRIEND_ADD = "PARTNER_CENTER_CHANNEL_FRIEND_ADD"
        const val TYPE_BIZ_CHANNEL_FRIEND_ADD = "BIZ_CHANNEL_FRIEND_ADD"
    }
}
