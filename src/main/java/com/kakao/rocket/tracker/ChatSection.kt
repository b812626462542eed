/*
 * Section for the chat tab page, sharing its label with ChatRoomSection.
 */
package com.kakao.rocket.tracker

data object ChatSection : Section {
    override val section = "채팅"
}
