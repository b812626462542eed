package com.kakao.rocket.tracker

/**
 * Same name as MessageTabEvent6; page tells them apart.
 */
public data object MessageTemplateEvent2 : Action(
    page = MessageTemplatePage,
    actionName = "내_메시지탭_클릭",
)
