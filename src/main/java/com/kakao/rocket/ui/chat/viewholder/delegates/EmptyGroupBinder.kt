/*
 * Lets an item skip group styling; all four position callbacks ignore the chat log and sender
 * flag, so any can be called safely.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import com.kakao.rocket.chat.ChatLog

/**
 * 空のGroupBinderの実装
 * NullObjectパターン
 */
object EmptyGroupBinder : GroupBinder {
    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) {}
    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {}
    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {}
    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) {}
}
