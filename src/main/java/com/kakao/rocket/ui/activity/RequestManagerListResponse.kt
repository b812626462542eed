/*
 * Fetches the raw Retrofit manager list Response for the activity's profileId.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.model.Manager
import retrofit2.Response

suspend fun ChatRoomActivity.requestManagerListResponse(): Response<List<Manager>> {
    return rocketApi.getManagerList(profileId)
}
