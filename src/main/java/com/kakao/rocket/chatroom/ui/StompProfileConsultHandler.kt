/*
 * Stores the profile consult from a received STOMP event on the view model, then logs and passes
 * on its AI usage alongside the chat room's aiFlag.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.useAi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.service.ChatService

internal suspend fun ChatRoomActivity.handleStompProfileConsult(
    event: ChatService.StompProfileConsultReceivedEvent,
) {
    val pfProfileConsult = event.pfProfileConsult
    viewModel.profileConsult = pfProfileConsult
    Logger.dt("ConsultAi", "${pfProfileConsult.useAi()}, ${viewModel.getChatRoom().aiFlag}")
    setAiFlag(pfProfileConsult.useAi(), viewModel.getChatRoom().aiFlag)
}
