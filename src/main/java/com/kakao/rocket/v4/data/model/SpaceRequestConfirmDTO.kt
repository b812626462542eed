/*
 * Holds a request id, type and action; none has a default.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SpaceRequestConfirmDTO(
    val requestType: String,
    val requestId: Long,
    val action: String
)
