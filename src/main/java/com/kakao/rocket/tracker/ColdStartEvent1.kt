package com.kakao.rocket.tracker

/**
 * Same category exists on MyChannelListPage; only the page distinguishes them.
 */
data object ColdStartEvent1 : Action(
    page = ColdStartPage,
    actionName = "로그아웃_클릭",
)
