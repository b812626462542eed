package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * A data class, so each post id gives its own event; id goes out as text.
 */
data class PostListPostClickEvent(
    val id: Int
) : Action(
    PostListPage,
    "소식_클릭",
    eventMeta = Meta.Builder()
        .id(id.toString())
        .type("소식")
        .build()
)
