/*
 * Singleton Page in MessageSection supplying the message tab's page and page-view names.
 */
package com.kakao.rocket.tracker

public data object MessageTabPage : Page {
    override val page: String = "메시지탭"

    override val pageView: String = "메시지탭_조회"

    override val section: MessageSection = MessageSection
}
