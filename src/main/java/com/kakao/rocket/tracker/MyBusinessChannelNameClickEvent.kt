package com.kakao.rocket.tracker

/**
 * A singleton with no profile, so only page and action are passed.
 */
data object MyBusinessChannelNameClickEvent : Action(
    page = MyBusinessPage,
    actionName = "채널이름_클릭"
)
