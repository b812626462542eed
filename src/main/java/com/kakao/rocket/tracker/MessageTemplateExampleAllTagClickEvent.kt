package com.kakao.rocket.tracker

/**
 * Data object with no meta: one shared instance, no item id.
 */
data object MessageTemplateExampleAllTagClickEvent : Action(
    page = MessageTemplatePage,
    actionName = "활용예시_전체태그_클릭"
)
