/*
 * Singleton tracking page that supplies its page name and page-view label under
 * MyStoreManagementSection.
 */
package com.kakao.rocket.tracker

data object MyStorePhotoPage : Page {
    override val page: String = "매장_사진"
    override val section: Section = MyStoreManagementSection
    override val pageView: String = "매장_사진_조회"
}
