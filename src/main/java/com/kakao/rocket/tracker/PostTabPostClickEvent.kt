package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * A class, one event per post: id 42 goes into Meta as "42".
 */
data class PostTabPostClickEvent(
    val id: Int
) : Action(
    page = PostListPage,
    actionName = "소식_클릭",
    eventMeta = Meta.Builder().id(id.toString()).type("소식").build()
)
