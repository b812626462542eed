/*
 * Page descriptor for message detail, placed in the message section with its own page-view name.
 */
package com.kakao.rocket.tracker

data object MessageDetailPage : Page {
    override val section: MessageSection
        get() = MessageSection
    override val page: String
        get() = "메시지_상세"
    override val pageView: String
        get() = "메시지_상세_조회"
}
