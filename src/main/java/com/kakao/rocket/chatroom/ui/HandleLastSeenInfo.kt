/*
 * Passes the info's last-seen log id to updateUserLastSeenLogId.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.UserLastSeenInfo

private suspend fun NewChatRoomViewModel.handleLastSeenInfo(info: UserLastSeenInfo) {
    updateUserLastSeenLogId(info.userLastSeenLogId)
}
