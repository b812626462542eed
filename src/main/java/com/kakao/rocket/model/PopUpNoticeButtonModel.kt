/*
 * Describes one popup notice button and maps the JSON keys open_new_tab and style_type onto its
 * properties; all four fields are required.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PopUpNoticeButtonModel(
    val label: String,
    @SerialName("open_new_tab")
    val openNewTab: Boolean,
    @SerialName("style_type")
    val styleType: String,
    val url: String
)
