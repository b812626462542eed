/*
 * Fetches the PfProfileConsult for the view model's profileId and stores it in profileConsult; on
 * failure nothing is stored or reported here.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onSuccess

internal suspend fun ChatRoomViewModel.fetchProfileConsult(): Result<PfProfileConsult> {
    return getChatsConsultUseCase(
        profileId = profileId
    ).onSuccess { pfProfileConsult ->
        profileConsult = pfProfileConsult
    }
}
