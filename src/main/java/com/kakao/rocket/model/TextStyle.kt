/*
 * Immutable text style whose fields are all optional strings. It is decoded by
 * kotlinx.serialization, with snake_case keys for the multiword fields, and also implements Java
 * Serializable.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextStyle(val color: String? = null,
                     @SerialName("font_family") val fontFamily: String? = null,
                     @SerialName("font_size")  val fontSize: String? = null,
                     @SerialName("line_height") val lineHeight: String? = null,
                     @SerialName("padding_right") val paddingRight: String? = null,
                     val visibility: String? = null) : java.io.Serializable
