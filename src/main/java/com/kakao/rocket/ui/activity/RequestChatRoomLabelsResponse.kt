/*
 * Calls rocketApi for the labels attached to the room, using the activity's profileId and
 * chatRoomId.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import retrofit2.Response

suspend fun ChatRoomActivity.requestChatRoomLabelsResponse(): Response<List<ChatRoomLabel>> {
    return rocketApi.getChatRoomAttachedLabelsByResponse(profileId, chatRoomId)
}
