/*
 * Passes the labels response call to PlusFriendApiResult.create and returns whatever execute
 * yields for it.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

suspend fun ChatRoomActivity.requestChatRoomLabels(): PlusFriendApiResult<List<ChatRoomLabel>> {
    return PlusFriendApiResult.create {
        requestChatRoomLabelsResponse()
    }.execute()
}
