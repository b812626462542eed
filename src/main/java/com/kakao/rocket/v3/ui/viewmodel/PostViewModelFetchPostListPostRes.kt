/*
 * Fetches posts for the view model's current kind (draft, published or scheduled) from the
 * repository, using the view model's filter and an optional loading indicator. On success, the
 * page goes to updatePublishedPostMap before the result is returned.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal suspend fun PostViewModel.fetchPostListPostRes(profileId: Long, isShowLoading: Boolean): PlusFriendApiResult<out Pageable<out DraftPost>> {
  // since is shared view-model state, and each call resets it to zero before the request is built.
  since = 0L
  val deffered = when (postKind) {
    PostDataChangedEvent.Kind.Draft -> {
      repository.getDraftPosts(profileId, since, filter)
    }
    PostDataChangedEvent.Kind.Published -> {
      repository.getPublishedPosts(profileId, since, filter)
    }
    PostDataChangedEvent.Kind.Scheduled -> {
      repository.getScheduledPosts(profileId, since, filter)
    }
  }.showLoading(isShowLoading)

  // The success hook is attached to whichever request was chosen, so updatePublishedPostMap runs
  // for every kind, not only Published.
  return deffered.onSuccess { pageable ->
    updatePublishedPostMap(pageable)
  }.execute()
}
