package com.kakao.rocket.tracker

/**
 * Back click without the area list that MessageDetailEvent1 passes.
 */
data object MessagePostSelectEvent1: Action(
    MessagePostSelectPage,
    "뒤로_클릭"
)
