/*
 * Defines the chat room page, grouped under ChatRoomSection, with its page-view event label.
 */
package com.kakao.rocket.tracker

data object ChatRoomPage : Page {
    override val section = ChatRoomSection
    override val page = "채팅방"
    override val pageView = "채팅방_조회"
}
