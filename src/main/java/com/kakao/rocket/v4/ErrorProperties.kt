/*
 * Error payload for kotlinx.serialization. errorCode stays raw JSON, and the getter yields an Int
 * only for a primitive whose content parses as one; anything else gives null.
 */
package com.kakao.rocket.v4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

@Serializable
data class ErrorProperties(
    @SerialName("errorCode")
    val rawErrorCode: JsonElement? = null,
    val url: String? = null,
    val redirection: BizGatewayRedirection? = null
) {
    val errorCode: Int?
        get() = (rawErrorCode as? JsonPrimitive)?.intOrNull
}
