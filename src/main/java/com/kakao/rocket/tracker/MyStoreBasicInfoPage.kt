/*
 * Tracking page for basic store info; its page-view name is the page name plus 조회.
 */
package com.kakao.rocket.tracker

// 매장_기본_정보
internal data object MyStoreBasicInfoPage:
    Page {
    override val page = "매장_기본_정보"

    override val pageView = "매장_기본_정보_조회"

    override val section: Section = MyStoreManagementSection
}
