/*
 * Turns the serialized agreement list into ChannelAgreements by looking up four agreement types by
 * type name and taking each one's agreed flag.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.ChannelAgreements
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 약관 동의 목록 응답 DTO.
 */
@Serializable
data class AgreementsResponseDTO(
    @SerialName("agreements") val agreements: List<AgreementItemDTO> = emptyList(),
) : BaseDTO<ChannelAgreements> {
    /**
     * Promotion reads the PUBLICITY entry. If the list holds the same type twice, only the first
     * item's agreed value counts.
     */
    override fun toModel(): ChannelAgreements = ChannelAgreements(
        marketing = agreedOf("MARKETING"),
        promotion = agreedOf("PUBLICITY"),
        partnerCenterFriendAdd = agreedOf("PARTNER_CENTER_CHANNEL_FRIEND_ADD"),
        bizChannelFriendAdd = agreedOf("BIZ_CHANNEL_FRIEND_ADD"),
    )

    // type 은 대소문자 구분 없이 비교, 해당 항목이 없으면 null
    private fun agreedOf(type: String): Boolean? =
        agreements.firstOrNull { it.type.equals(type, ignoreCase = true) }?.agreed
}
