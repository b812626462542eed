/*
 * Serializable redirect target; the defaults let missing keys decode without errors.
 */
package com.kakao.rocket.v4

import kotlinx.serialization.Serializable

@Serializable
data class BizGatewayRedirection(
    val url: String = "",
    val title: String? = null,
    val message: String? = null,
    val enableClose: Boolean = false,
)
