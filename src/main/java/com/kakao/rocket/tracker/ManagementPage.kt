/*
 * Singleton tracking page that links ManagementSection with fixed page and page-view name strings.
 */
package com.kakao.rocket.tracker

data object ManagementPage : Page {
    override val section: ManagementSection = ManagementSection
    override val page: String = "채널_관리"
    override val pageView: String = "채널_관리_조회"
}
