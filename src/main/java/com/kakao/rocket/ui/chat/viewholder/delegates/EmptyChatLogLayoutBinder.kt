/*
 * Used wherever an item needs no layout changes, so callers can invoke both binding methods
 * without null checks.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog

/**
 * 空のChatLogLayoutBinderの実装
 * NullObjectパターン
 */
object EmptyChatLogLayoutBinder : ChatLogLayoutBinder {
    override fun bindForChatLog(chatLog: ChatLog, isFriend: Boolean) {}
    override fun bindForSendingChatLog(sendingChatLog: SendingChatLog) {}
}
