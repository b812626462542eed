/*
 * Immutable screen state holding an optional published post and a pinned flag, defaulting to no
 * post and unpinned.
 */
package com.kakao.rocket.post.ui

import com.kakao.rocket.model.PublishedPost

data class PostDetailState(
    val post: PublishedPost? = null,
    val isPinned: Boolean = false,
)
