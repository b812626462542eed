/*
 * Holds a pop-up notice decoded by kotlinx.serialization, with the snake_case JSON keys mapped to
 * camelCase properties.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only button1 and button2 have defaults, so only their keys may be left out; under default Json
 * settings every other key must be present. The timestamps stay as unparsed strings.
 */
@Serializable
data class PopUpNoticeModel(
    val button1: PopUpNoticeButtonModel? = null,
    val button2: PopUpNoticeButtonModel? = null,
    val contents: String,
    @SerialName("created_at") val createdAt: String,
    val creator: String,
    val editor: String?,
    @SerialName("end_at") val endAt: String,
    val id: Int,
    @SerialName("image_url") val imageUrl: String,
    @SerialName("is_active") val isActive: Boolean,
    @SerialName("is_test") val isTest: Boolean,
    @SerialName("start_at") val startAt: String,
    @SerialName("sub_title") val subTitle: String,
    val title: String,
    @SerialName("updated_at") val updatedAt: String
)
