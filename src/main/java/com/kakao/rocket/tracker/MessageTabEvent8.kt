package com.kakao.rocket.tracker

/**
 * Takes no id, unlike MessageTabEvent9 for a single tag.
 */
public data object MessageTabEvent8 : Action(
    page = MessageTabPage,
    actionName = "활용예시태그_전체_클릭",
)
