/*
 * Flags the auto-open as done, then opens the comment sheet with the request's focus and reply
 * ids.
 */
package com.kakao.rocket.post.ui

internal fun showPendingAutoOpenComments(
    activity: PostDetailActivityV4,
    pendingAutoOpen: PostDetailActivityV4.PendingAutoOpenRequest
) {
    activity.didAutoOpenCommentBottomSheet = true
    activity.showCommentListBottomSheet(pendingAutoOpen.focusCommentId, pendingAutoOpen.replyToCommentId)
}
