/*
 * Singleton tracking page that supplies its page name and page-view label under
 * MyStoreManagementSection.
 */
package com.kakao.rocket.tracker

data object MyStoreOfferServicePage : Page {
    override val page: String = "제공_서비스"
    override val section: Section = MyStoreManagementSection
    override val pageView: String = "제공_서비스_조회"
}
