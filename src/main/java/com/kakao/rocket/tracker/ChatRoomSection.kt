/*
 * Section for the chat room page; its label matches ChatSection's, so both pages report the same
 * section value.
 */
package com.kakao.rocket.tracker

data object ChatRoomSection : Section {
    override val section = "채팅"
}
