/*
 * Reports OS display settings as an Action on OsInfoPage, turning the numbers into string props,
 * so a font scale of 1.3f is sent as "1.3".
 */
package com.kakao.rocket.tracker

data class OsInfoEvent(
    val fontScale: Float,
    val isBoldTextEnabled: Boolean,
    val scale: String
) : Action(
    page = OsInfoPage,
    actionName = "os정보",
    customProps = mapOf(
        "font_scale" to fontScale.toString(),
        "is_bold_text_enabled" to isBoldTextEnabled.toString(),
        "scale" to scale
    )
)
