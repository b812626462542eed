/*
 * Holds asset detail decoded from JSON; each field has a default, so missing keys become null or
 * an empty list.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding accepts isBizVerified as another key for bizVerified, and the JSON key status fills
 * membershipStatus.
 */
@Serializable
data class SpaceAssetDetailDTO(
    val assetName: String? = null,
    val roles: List<String> = emptyList(),
    @JsonNames("isBizVerified") val bizVerified: Boolean? = null,
    @SerialName("status") val membershipStatus: String? = null
)
