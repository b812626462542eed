/*
 * Turns channel agreements into a request body with one typed item per non-null field, in a fixed
 * order. Null fields are skipped, so all-null input gives an empty agreements list.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.ChannelAgreements

fun ChannelAgreements.toRequestDTO(): AgreementsRequestDTO {
    val items = buildList {
        marketing?.let { add(AgreementItemDTO(AgreementItemDTO.TYPE_MARKETING, it)) }
        // promotion is sent under the PUBLICITY type.
        promotion?.let { add(AgreementItemDTO(AgreementItemDTO.TYPE_PUBLICITY, it)) }
        partnerCenterFriendAdd?.let { add(AgreementItemDTO(AgreementItemDTO.TYPE_PARTNER_CENTER_CHANNEL_FRIEND_ADD, it)) }
        bizChannelFriendAdd?.let { add(AgreementItemDTO(AgreementItemDTO.TYPE_BIZ_CHANNEL_FRIEND_ADD, it)) }
    }

    return AgreementsRequestDTO(agreements = items)
}
