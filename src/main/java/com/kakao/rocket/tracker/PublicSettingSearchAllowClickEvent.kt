package com.kakao.rocket.tracker

/**
 * 공개 설정 > 검색 허용 클릭
 *
 * @property isChecked 클릭 후 검색 허용 여부
 */
data class PublicSettingSearchAllowClickEvent(
    private val isChecked: Boolean,
) : Action(
    PublicSettingPage,
    "검색_허용_클릭",
    customProps = mapOf("검색_허용" to isChecked.toString())
)
