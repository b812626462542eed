/*
 * Defines the chat tab page, grouped under ChatSection, with its page-view event label.
 */
package com.kakao.rocket.tracker

data object ChatRoomListPage : Page {
    override val section = ChatSection
    override val page = "채팅탭"
    override val pageView = "채팅탭_조회"
}
