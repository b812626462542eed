/*
 * Two optional string layout values, read by kotlinx.serialization with a snake_case key, also
 * Java Serializable.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextWrapper(
    @SerialName("justify_content") val justifyContent: String? = null,
    val top: String? = null
) : java.io.Serializable
