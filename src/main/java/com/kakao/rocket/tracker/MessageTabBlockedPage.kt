/*
 * Singleton Page in MessageSection whose page name marks the message tab as inaccessible.
 */
package com.kakao.rocket.tracker

public data object MessageTabBlockedPage : Page {
    override val section: MessageSection = MessageSection
    override val page: String = "메시지탭_접근불가"
    override val pageView: String = ""
}
