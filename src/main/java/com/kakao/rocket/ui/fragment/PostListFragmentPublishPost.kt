/*
 * Routes publishing of a post to the view model handler for the event's kind; any other kind, such
 * as Published, is ignored.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.event.PostDataChangedEvent.Kind
import com.kakao.rocket.model.Post

internal suspend fun PostListFragment.publishPost(event: PostDataChangedEvent, post: Post) {
    if (event.kind == Kind.Draft) {
        VM.handleDraftPostPublication(post.id)
    } else if (event.kind == Kind.Scheduled) {
        VM.handleScheduledPostPublication(post.id)
    }
}
