/*
 * Singleton Page filed under ChatSection rather than ChatRoomSection, and its pageView is an empty
 * string.
 */
package com.kakao.rocket.tracker

data object ChatRoomListBlockedPage : Page {
    override val section = ChatSection
    override val page = "채팅탭_접근불가"
    override val pageView = ""
}
