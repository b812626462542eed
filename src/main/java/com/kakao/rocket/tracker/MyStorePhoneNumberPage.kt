/*
 * Singleton tracking page that supplies its page name and page-view label under
 * MyStoreManagementSection.
 */
package com.kakao.rocket.tracker

data object MyStorePhoneNumberPage : Page {
    override val page: String = "전화번호"
    override val section: Section = MyStoreManagementSection
    override val pageView: String = "전화번호_조회"
}
