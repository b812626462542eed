/*
 * Single fixed page descriptor for OS-info events, grouped under OsInfoSection.
 */
package com.kakao.rocket.tracker

data object OsInfoPage : Page {
    override val section: OsInfoSection = OsInfoSection
    override val page = "os정보"
    override val pageView = "os정보_조회"
}
