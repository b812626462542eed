/*
 * Request body pairing a profile id with an optional list of home tabs, serialized under
 * snake_case keys.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeTabRequest(
    @SerialName("profile_id")
    val profileId: Long,
    @SerialName("home_tabs")
    val homeTabs: List<HomeTab>? = null
)
