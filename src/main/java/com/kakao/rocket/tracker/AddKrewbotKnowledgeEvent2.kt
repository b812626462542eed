package com.kakao.rocket.tracker

/**
 * Header save action; differs from the back action only by category.
 */
data object AddKrewbotKnowledgeEvent2 : Action(
    page = AddKrewbotKnowledgePage,
    category = "저장_클릭",
    tag = listOf("헤더"),
)
