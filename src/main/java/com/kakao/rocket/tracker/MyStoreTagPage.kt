/*
 * Tracked page placed in MyStoreManagementSection rather than MyStoreInformationSection, giving
 * its page and page-view names.
 */
package com.kakao.rocket.tracker

data object MyStoreTagPage : Page {
    override val section: Section = MyStoreManagementSection
    override val page: String = "태그"
    override val pageView: String = "태그_조회"
}
