/*
 * Loads a profile by id through plusfriendService, optionally from cache and with a loading
 * indicator, and returns the executed result.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Profile
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal suspend fun PostViewModel.fetchPostListProfileRes(profileId: Long, useCache: Boolean, isShowLoading: Boolean): PlusFriendApiResult<Profile> {
  return plusfriendService.getProfileBySuspend(profileId, useCache)
      .showLoading(isShowLoading)
      .execute()
}
