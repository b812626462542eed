/*
 * Stores the consult, then emits the chat AI flag from its useAi value and the room's aiFlag.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.useAi

suspend fun NewChatRoomViewModel.reloadProfileConsult(profileConsult: PfProfileConsult) {
    this.profileConsult = profileConsult
    emitChatAiFlag(profileConsult.useAi(), chatRoomHolder.getChatRoom().aiFlag)
}
