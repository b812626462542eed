/*
 * Marks comments disabled when a known post isn't commentable; otherwise, including when the post
 * is null, it reloads the comment list.
 */
package com.kakao.rocket.post.ui

import com.kakao.rocket.model.PublishedPost

fun reloadCommentsIfEnabled(activity: PostDetailActivityV4, post: PublishedPost?) {
    if (post != null && !post.commentable) {
        activity.commentViewModel.setCommentDisabled()
        return
    }
    val commentVM = activity.commentViewModel
    commentVM.reloadComments()
}
