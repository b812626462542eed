/*
 * Holds a tapped feed post together with its id as one value.
 */
package com.kakao.rocket.ui.viewholder

import com.kakao.rocket.model.DraftPost

class FeedClickEvent(val postId: Int, val post: DraftPost)
