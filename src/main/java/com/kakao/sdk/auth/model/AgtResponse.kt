package com.kakao.sdk.auth.model

import kotlinx.serialization.Serializable

/**
 * Response for <b>Agt</b>
 *
 * @constructor Create AgtResponse
 */
@Serializable
data class AgtResponse(
    val agt: String
)
