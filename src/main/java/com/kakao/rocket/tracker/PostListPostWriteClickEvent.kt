package com.kakao.rocket.tracker

/**
 * Write-post tap, with no list argument unlike the filter bar events.
 */
data object PostListPostWriteClickEvent : Action(
    PostListPage,
    "소식_작성_클릭"
)
