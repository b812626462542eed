package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom

// Nothing to do once the room has been unblocked.
internal suspend fun ChatRoomListViewModel.chatRoomUnblockSuspendLambda(room: ChatRoom) { }
