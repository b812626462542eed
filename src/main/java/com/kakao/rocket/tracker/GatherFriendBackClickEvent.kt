package com.kakao.rocket.tracker

/**
 * Data object with one shared instance and no meta, so every back tap logs the same data.
 */
data object GatherFriendBackClickEvent : Action(
    GatherFriendPage,
    "뒤로_클릭",
)
