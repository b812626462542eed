package com.kakao.rocket.tracker

/**
 * Takes no id, unlike MessageTabExampleTagClickEvent for a single tag.
 */
public data object MessageTabExampleTagAllClickEvent : Action(
    page = MessageTabPage,
    actionName = "활용예시태그_전체_클릭",
)
