/*
 * Loads one page of chats for a profile and search query, then reports the loading state, the page
 * and retry signals through the view model's flows. It emits by casting the exposed flows to
 * mutable types.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.onFailure
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun ChatRoomListViewModel.runChatRoomList(
    showApiLoading: Boolean,
    profileId: Long,
    query: ChatSearchQuery,
    lastLogId: Long?,
    isFirstRequest: Boolean
) {
    // A caller that already shows its own loading indicator skips setting the flag, yet both
    // outcomes still emit false.
    if (!showApiLoading) {
        (chatLoadingState as MutableStateFlow<Boolean>).emit(true)
    }

    repository.getChats(profileId, query, lastLogId)
        .then { page ->
            (chatLoadingState as MutableStateFlow<Boolean>).emit(false)
            (chatRoomLoadedData as MutableSharedFlow<ChatRoomListViewModel.ChatRoomLoadedData>)
                .emit(ChatRoomListViewModel.ChatRoomLoadedData(page, isFirstRequest))
            // A null page is still emitted to chatRoomLoadedData, but it leaves hasNextChat and
            // the stored rooms untouched.
            page?.let {
                hasNextChat = it.hasNext
                it.items.forEach { room ->
                    PlusFriendDaoHelper.insert(room)
                }
            }
        }
        .onFailure { error ->
            (chatLoadingState as MutableStateFlow<Boolean>).emit(false)
            (updateChatRoomData as MutableSharedFlow<Unit>).emit(Unit)
            // Only network failures offer a retry
            if (error.kind == Error.Kind.NETWORK) {
                (chatShowRetryButton as MutableSharedFlow<Unit>).emit(Unit)
            }
        }
}
