package com.kakao.rocket.tracker

/**
 * Passes no log, so this event carries no properties or profile context.
 */
data object MyBusinessProfileImageClickEvent : Action(
    page = MyBusinessPage,
    actionName = "프로필이미지_클릭"
)
