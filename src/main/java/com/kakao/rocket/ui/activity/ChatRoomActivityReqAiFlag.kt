/*
 * Sets this room's AI flag through rocketApi, wrapping the call in a PlusFriendApiResult that is
 * executed immediately.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

private suspend fun ChatRoomActivity.reqAiFlag(flag: Boolean): PlusFriendApiResult<ChatRoom> =
    PlusFriendApiResult.create {
        rocketApi.setChatsAiFlagOld(profileId, chatRoomId, flag)
    }.execute()
