package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom

internal suspend fun NewChatRoomViewModel.onChatRoomLoaded(room: ChatRoom?) {
    // A null room throws IllegalArgumentException before any chat room state is updated.
    requireNotNull(room)
    // 채팅방 업데이트
    updateChatRoom(room)
    checkInputBoxStatus(room)
    // 유저의 마지막 읽은 로그아이디 업데이트
    updateUserLastSeenLogId(room.userLastSeenLogId)
}
