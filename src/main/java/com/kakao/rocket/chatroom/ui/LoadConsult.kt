/*
 * Fetches the consult for profileId, storing it on success; unlike loadChatRoom, failure emits no
 * Finish.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onSuccess

internal suspend fun NewChatRoomViewModel.loadConsult(): Result<PfProfileConsult> {
    return getChatsConsultUseCase.invoke(profileId).onSuccess {
        onConsultLoaded(it)
    }
}
