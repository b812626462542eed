/*
 * Singleton page descriptor with fixed page and page-view labels, grouped under AccountSection.
 */
package com.kakao.rocket.tracker

data object AccountPage : Page {
    override val page: String = "계정"
    override val pageView: String = "계정_조회"
    override val section: Section = AccountSection
}
