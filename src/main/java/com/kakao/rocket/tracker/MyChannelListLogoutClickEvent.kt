package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartLogoutClickEvent; only the page separates them.
 */
data object MyChannelListLogoutClickEvent : Action(
    page = MyChannelListPage,
    actionName = "로그아웃_클릭",
)
