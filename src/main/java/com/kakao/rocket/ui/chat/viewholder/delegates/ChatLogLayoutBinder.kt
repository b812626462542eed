/*
 * Contract for showing or hiding a chat item's status views, split by stored logs versus logs
 * still sending.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog

/**
 * ChatLogViewItemが持つ各種ビューのレイアウト指定をバインドするためのクラス
 */
interface ChatLogLayoutBinder {
    fun bindForChatLog(chatLog: ChatLog, isFriend: Boolean)
    fun bindForSendingChatLog(sendingChatLog: SendingChatLog)
}
