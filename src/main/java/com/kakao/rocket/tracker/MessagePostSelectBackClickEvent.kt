package com.kakao.rocket.tracker

/**
 * Back click without the area list that MessageDetailBackClickEvent passes.
 */
data object MessagePostSelectBackClickEvent: Action(
    MessagePostSelectPage,
    "뒤로_클릭"
)
