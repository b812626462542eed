package com.kakao.rocket.tracker

/**
 * 공개 설정 > 채널 공개 클릭
 *
 * @property isChecked 클릭 후 채널 공개 여부
 */
data class PublicSettingChannelPublicClickEvent(
    private val isChecked: Boolean,
) : Action(
    PublicSettingPage,
    "채널_공개_클릭",
    customProps = mapOf("채널_공개" to isChecked.toString())
)
