/*
 * Fetches the labels attached to this chat room for the current profile, stores them with
 * assignLabelList on success, and emits Finish on failure.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onSuccess

internal suspend fun NewChatRoomViewModel.loadLabelList(): Result<List<ChatRoomLabel>> {
    return getAttachedLabelUseCase(
        profileId = profileId,
        chatRoomId = chatRoomId
    ).onSuccess { assignLabelList(it) }.onFailure { emitFinishEvent() }
}
