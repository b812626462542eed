/*
 * Stores the new consult, then emits its AI setting alongside the current room's AI flag.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.useAi

internal suspend fun ChatRoomViewModel.reloadProfileConsult(consult: PfProfileConsult) {
    setProfileConsult(consult)
    val newUseAi = consult.useAi()
    val chatRoom = chatRoomHolder.getChatRoom()
    val oldUseAi = chatRoom.aiFlag
    emitChatAiFlag(newUseAi, oldUseAi)
}
