/*
 * Requests consultation chats for a profile, setting the loading flag first unless the caller
 * shows its own. Success goes to getChatsConsultSuspendLambda and failure to
 * getChatsConsultErrorHandler.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun ChatRoomListViewModel.runChatsConsult(showApiLoading: Boolean, profileId: Long, getChatRooms: Boolean) {
    if (!showApiLoading) {
        (chatLoadingState as MutableStateFlow<Boolean>).emit(true)
    }
    chatRoomRepository.getChatsConsult(profileId)
        .onSuccess { getChatsConsultSuspendLambda(it, getChatRooms, profileId, showApiLoading) }
        .onFailure { getChatsConsultErrorHandler(it) }
}
