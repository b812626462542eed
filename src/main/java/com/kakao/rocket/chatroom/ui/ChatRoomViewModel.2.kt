package com.kakao.rocket.chatroom.ui

import androidx.annotation.StringRes
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chatroom.core.ChatLogList

/**
 * Only the Default and Search states carry logs. Every other state yields a fresh empty
 * ChatLogList rather than null.
 */
val ChatLogsUiState.chatLogs: ChatLogList
    get() = when (this) {
        is ChatLogsUiState.Default -> items
        is ChatLogsUiState.Search -> items
        else -> ChatLogList()
    }


private fun getString(@StringRes resId: Int, vararg arguments: Any?): String {
    return GlobalApplication.instance.getString(resId, *arguments)
}
