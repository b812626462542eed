/*
 * Wraps the activity as a function object that forwards each PostDetailEvent to handleEvent.
 */
package com.kakao.rocket.post.ui

internal class PostDetailEventHandler(
    private val activity: PostDetailActivityV4
) : (PostDetailEvent) -> Unit {
    override fun invoke(event: PostDetailEvent) {
        activity.handleEvent(event)
    }
}
