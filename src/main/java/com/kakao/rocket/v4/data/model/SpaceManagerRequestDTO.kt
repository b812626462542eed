/*
 * Decodes one space manager request from JSON and maps it to the domain BizSpaceManagerRequest
 * through toModel, renaming the talk channel fields. Every field has a default, so missing keys
 * become 0, null or false.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceManagerRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The verified flag is read from either "bizVerified" or "isBizVerified" and is always written
 * back as "bizVerified".
 */
@Serializable
data class SpaceManagerRequestDTO(
    val requestId: Long = 0,
    val requesterEmail: String? = null,
    val requestedAt: String? = null,
    val talkChannelName: String? = null,
    val talkChannelProfileImageUrl: String? = null,
    @SerialName("bizVerified")
    @JsonNames("isBizVerified")
    val isBizVerified: Boolean = false
) : BaseDTO<BizSpaceManagerRequest> {
    override fun toModel(): BizSpaceManagerRequest {
        return BizSpaceManagerRequest(
            requestId = requestId,
            requesterEmail = requesterEmail,
            requestedAt = requestedAt,
            channelName = talkChannelName,
            channelProfileImageUrl = talkChannelProfileImageUrl,
            bizVerified = isBizVerified
        )
    }
}
