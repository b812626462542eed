/*
 * Returns the raw Retrofit response for profileId's consult request, so callers check its status
 * themselves.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.chat.PfProfileConsult
import retrofit2.Response

private suspend fun ChatRoomActivity.newChatRoomReq(): Response<PfProfileConsult> {
    return rocketApi.getChatsConsultByResponse(profileId)
}
