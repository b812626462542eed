/*
 * Decodes a space invitation from JSON and converts it into the domain BizSpaceInvitation.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceInvitation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field has a default, so absent keys still decode; the verification flag is read from
 * either bizVerified or isBizVerified and written as bizVerified.
 */
@Serializable
data class SpaceInvitationDTO(
    val invitationId: Long = 0L,
    val role: String? = null,
    val invitedAt: String? = null,
    val inviterName: String? = null,
    val talkChannelName: String? = null,
    val talkChannelProfileImageUrl: String? = null,
    @SerialName("bizVerified")
    @JsonNames("isBizVerified")
    val isBizVerified: Boolean = false
) : BaseDTO<BizSpaceInvitation> {
    /**
     * Arguments are passed by position, so this order must follow BizSpaceInvitation's constructor
     * parameters.
     */
    override fun toModel(): BizSpaceInvitation = BizSpaceInvitation(
        invitationId,
        role,
        invitedAt,
        inviterName,
        talkChannelName,
        talkChannelProfileImageUrl,
        isBizVerified
    )
}
