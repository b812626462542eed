/*
 * Fetches the labels attached to the current chat room for this profile and keeps them in
 * labelList.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess

internal suspend fun ChatRoomViewModel.fetchLabelList(): Result<List<ChatRoomLabel>> {
    return getAttachedLabelUseCase(
        profileId = profileId,
        chatRoomId = chatRoomId
    ).onSuccess { labels: List<ChatRoomLabel> ->
        labelList = labels
    }.onFailure {
        // A failed label fetch emits Finish on stateEvent; the error itself is not passed on here.
        stateEvent.emit(ChatRoomStateEvent.Finish)
    }
}
