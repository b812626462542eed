/*
 * Public setting page, grouped under MyBusinessSection rather than a section of its own.
 */
package com.kakao.rocket.tracker

/**
 * 공개 설정
 */
data object PublicSettingPage : Page {
    override val section: Section = MyBusinessSection
    override val page = "공개_설정"
    override val pageView = "공개_설정_조회"
}
