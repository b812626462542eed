/*
 * Tracking page for store site/SNS links, filed under the information section rather than
 * management.
 */
package com.kakao.rocket.tracker

// 매장_사이트_SNS
internal data object MyStoreLinkPage:
    Page {
    override val page = "매장_사이트_SNS"

    override val pageView = "매장_사이트_SNS_조회"

    override val section: Section = MyStoreInformationSection
}
