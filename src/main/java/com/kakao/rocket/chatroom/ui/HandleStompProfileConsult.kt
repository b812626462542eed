/*
 * Applies a consult pushed over STOMP: stores it on the view model first, then updates the AI flag
 * from the consult's useAi result and the chat room's own aiFlag.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.useAi
import com.kakao.rocket.service.ChatService

suspend fun handleStompProfileConsult(
    activity: NewChatRoomActivity,
    event: ChatService.StompProfileConsultReceivedEvent,
) {
    val profileConsult = event.pfProfileConsult
    activity.viewModel.profileConsult = profileConsult
    val useAi = profileConsult.useAi()

    val aiFlag = activity.viewModel.getChatRoom().aiFlag
    activity.setAiFlag(useAi, aiFlag)
}
