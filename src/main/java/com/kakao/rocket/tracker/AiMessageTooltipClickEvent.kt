package com.kakao.rocket.tracker

/**
 * No click layer is set, unlike the header actions around it.
 */
data object AiMessageTooltipClickEvent : Action(
    page = AiMessagePage,
    actionName = "툴팁_클릭"
)
