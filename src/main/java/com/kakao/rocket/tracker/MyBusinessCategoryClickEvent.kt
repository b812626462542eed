package com.kakao.rocket.tracker

/**
 * A singleton, so every use of this event is the same instance.
 */
data object MyBusinessCategoryClickEvent : Action(
    page = MyBusinessPage,
    actionName = "카테고리_클릭"
)
