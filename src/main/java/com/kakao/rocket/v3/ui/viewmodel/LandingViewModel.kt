/*
 * Reports a push notification click for a profile, with its type and source, through the shared
 * repository, with common errors ignored.
 */
package com.kakao.rocket.v3.ui.viewmodel

import javax.inject.Inject

class LandingViewModel @Inject constructor() : PlusFriendBaseViewModel() {
    suspend fun postPushClick(profileId: Long, type: String, from: String) {
        repository.postPushClick(
                profileId,
                type,
                from
        ).ignoreCommonError(true).execute()
    }
}
