package com.kakao.rocket.tracker

/**
 * There is no label here, unlike MessageSearchClickEvent, which is labelled as a header event.
 */
data object MessageTabEvent14 : Action(
    page = MessageTabPage,
    actionName = "메시지_필터_클릭"
)
