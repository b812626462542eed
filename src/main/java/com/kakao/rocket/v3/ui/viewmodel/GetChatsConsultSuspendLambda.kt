/*
 * Applies a loaded consult profile by ending loading and storing the consult. The room list is
 * requested only when getChatRooms is true and the consult's isBizchatFlag is false.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.manager.ProfileManager
import kotlinx.coroutines.flow.update

internal suspend fun ChatRoomListViewModel.getChatsConsultSuspendLambda(consult: PfProfileConsult, getChatRooms: Boolean, profileId: Long, showApiLoading: Boolean) {
    _chatLoadingState.emit(false)
    this._profileConsult.update { consult }
    // The current search query is passed through to the room list request.
    val searchQuery = this.chatSearchQuery
    if (!consult.isBizchatFlag && getChatRooms) {
        requestChatRoomList(profileId, null, true, searchQuery, showApiLoading)
    }
    // This runs whether or not the room list was requested, so ProfileManager always holds the
    // latest consult's aiAgreement.
    ProfileManager.aiAgreement = consult.aiAgreement
}
