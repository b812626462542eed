package com.kakao.rocket.tracker

/**
 * Passes no section or meta, so Action's defaults apply.
 */
public data object MessageTemplateExampleTabClickEvent : Action(
    page = MessageTemplatePage,
    actionName = "활용예시탭_클릭",
)
