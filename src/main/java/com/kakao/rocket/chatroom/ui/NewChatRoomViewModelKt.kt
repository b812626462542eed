/*
 * Holds top-level chat room UI helpers: chatLogs yields Default or Search items, else an empty
 * ChatLogList.
 */
@file:JvmName("NewChatRoomViewModelKt")

package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chatroom.core.ChatLogList

/**
 * ChatLogsUiState에서 chatLogs를 추출하는 확장 프로퍼티
 */
val ChatLogsUiState.chatLogs: ChatLogList
    get() = when (this) {
        is ChatLogsUiState.Default -> items
        is ChatLogsUiState.Search -> items
        else -> ChatLogList()
    }

/**
 * 문자열 리소스를 가져오는 내부 함수
 */
internal fun getString(resId: Int, vararg formatArgs: Any): String {
    // Formats through the application instance, so callers need no Activity context.
    return GlobalApplication.getInstance().getString(resId, *formatArgs)
}
