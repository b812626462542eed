/*
 * Styles an item by its position in a message group, with callbacks for first, first-and-last,
 * last and middle.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import com.kakao.rocket.chat.ChatLog

/**
 * ChatLogViewItemの持つ文章の塊レイアウトをバインドするためのクラス
 */
interface GroupBinder {
    fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean)
    fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean)
    fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean)
    fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean)
}
