/*
 * Passes the post's author profile id, or null when there is no post, to the comment view model.
 */
package com.kakao.rocket.post.ui

import com.kakao.rocket.model.PublishedPost

fun updateCreatorProfileId(activity: PostDetailActivityV4, post: PublishedPost?) {
    val commentVM = activity.commentViewModel
    val authorProfileId = post?.authorProfileId
    commentVM.updateCreatorProfileId(authorProfileId)
}
