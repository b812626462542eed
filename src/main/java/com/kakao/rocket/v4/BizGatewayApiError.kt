/*
 * Serializable error body in which missing fields fall back to defaults; type is resolved from
 * typeCode on every read.
 */
package com.kakao.rocket.v4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BizGatewayApiError(
    @SerialName("type")
    val typeCode: String? = null,
    val displayMessage: String = "",
    val detail: String? = null,
    val status: Int? = null,
    val properties: ErrorProperties? = null,
) {
    val type: BizGatewayErrorType
        get() = BizGatewayErrorType.from(typeCode)
}
