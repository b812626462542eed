/*
 * Passes only the last-seen log id from the received info on to updateUserLastSeenLogId.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.UserLastSeenInfo

internal fun ChatRoomViewModel.onUserLastSeenInfo(info: UserLastSeenInfo) {
    updateUserLastSeenLogId(info.userLastSeenLogId)
}
