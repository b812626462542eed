/*
 * Orders chat logs by their id in natural ascending order using compareValues.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.chat.ChatLog

private class ChatRoomActivityChatLogIdComparator<T> : Comparator<ChatLog> {
    override fun compare(a: ChatLog, b: ChatLog): Int = compareValues(a.id, b.id)
}
