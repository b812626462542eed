/*
 * Declares the creation time, user id and chat-log message type that an item must report.
 */
package com.kakao.rocket.model

import com.kakao.rocket.db.yellowid.model.YiChatLog

interface GroupingItem {
    fun getCreatedAt(): Int
    fun getUserId(): Long
    fun getChatMessageType(): YiChatLog.ChatMessageType
}
