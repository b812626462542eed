/*
 * Declares the chat-settings Page as one shared object that supplies its section, page label and
 * page-view label.
 */
package com.kakao.rocket.tracker

data object ChatSettingPage : Page {
    override val section: ChatRoomSection = ChatRoomSection
    override val page: String = "채팅_설정"
    override val pageView: String = "채팅_설정_조회"
}
