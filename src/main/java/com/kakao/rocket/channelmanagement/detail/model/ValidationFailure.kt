/*
 * Serializable holder for the text cause of one validation failure.
 */
package com.kakao.rocket.channelmanagement.detail.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidationFailure(
    val cause: String
)
