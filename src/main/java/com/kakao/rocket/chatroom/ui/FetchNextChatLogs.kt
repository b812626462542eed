/*
 * Fetches chat logs in the Next direction for this view model's profile and chat room.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.v4.Result

import kotlin.jvm.internal.Ref

internal suspend fun ChatRoomViewModel.fetchNextChatLogs(sinceChatLogId: Ref.LongRef): Result<List<ChatLog>> {
    // The id is read from the shared reference at call time, so updates made by the load callbacks
    // decide where the next fetch starts.
    return loadChatLogsUseCase.invoke(profileId, chatRoomId, sinceChatLogId.element, ChatLogDirection.Next, 99)
}
