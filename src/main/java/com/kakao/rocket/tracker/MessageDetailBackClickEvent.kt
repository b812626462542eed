package com.kakao.rocket.tracker

/**
 * Back click; the only message detail action here that passes an area list.
 */
data object MessageDetailBackClickEvent: Action(
    MessageDetailPage,
    "뒤로_클릭",
    listOf("헤더")
)
