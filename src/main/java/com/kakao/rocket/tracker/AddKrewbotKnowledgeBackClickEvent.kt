package com.kakao.rocket.tracker

/**
 * Header back-button action; shares the "헤더" tag with the save action.
 */
data object AddKrewbotKnowledgeBackClickEvent : Action(
    page = AddKrewbotKnowledgePage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
