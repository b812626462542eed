package com.kakao.rocket.tracker

/**
 * Header save action; differs from the back action only by category.
 */
data object AddKrewbotKnowledgeSaveClickEvent : Action(
    page = AddKrewbotKnowledgePage,
    actionName = "저장_클릭",
    clickLayers = listOf("헤더"),
)
