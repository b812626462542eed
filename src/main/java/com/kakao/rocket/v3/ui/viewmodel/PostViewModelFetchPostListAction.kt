/*
 * Emits a PostListLoaded UI event carrying a loaded profile and page of posts, then runs an
 * optional follow-up callback.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.extension.pair.invoke
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Profile

fun PostViewModel.fetchPostListAction(value: Pair<Profile, Pageable<DraftPost>>, action: (() -> Unit)?) {
  value.invoke { profile, pageable ->
    uiEvent.tryEmit(PostViewModel.UiEvent.PostListLoaded(profile, pageable))
  }
  // The callback runs only after the event has been emitted; a null callback is skipped.
  action?.invoke()
}
