/*
 * Loads a Profile through plusFriendsService rather than api, and runs the returned call with
 * execute to get a PlusFriendApiResult.
 */
package com.kakao.rocket.pf.repository

import com.kakao.rocket.model.Profile
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

suspend fun MessageSenderRepository.loadProfileResult(profileId: Long): PlusFriendApiResult<Profile> {
    return plusFriendsService.getProfileBySuspend(profileId, true).execute()
}
