/*
 * Stores the loaded consult on the view model, replacing any previous one.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.PfProfileConsult

internal suspend fun NewChatRoomViewModel.onConsultLoaded(consult: PfProfileConsult) {
    profileConsult = consult
}
