/*
 * Holds a serialized image link with its size; absent dimensions decode as 0.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LinkImageDTO(
        val url: String = "",
        val width: Int = 0,
        val height: Int = 0
)
