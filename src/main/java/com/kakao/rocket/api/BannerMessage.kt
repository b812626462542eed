/*
 * Holds one banner entry decoded by kotlinx.serialization, with snake_case JSON keys such as
 * sub_title mapped to camelCase properties. All seven fields are required and non-null.
 */
package com.kakao.rocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerMessage(
        @SerialName("id") val id: Long,
        @SerialName("type") val type: String,
        @SerialName("title") val title: String,
        @SerialName("sub_title") val subTitle: String,
        @SerialName("ios_url") val iosUrl: String,
        @SerialName("image_url") val imageUrl: String,
        @SerialName("android_url") val androidUrl: String

)
