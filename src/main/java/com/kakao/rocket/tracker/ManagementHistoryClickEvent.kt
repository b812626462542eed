package com.kakao.rocket.tracker

/**
 * This is a stateless singleton; reuse it rather than build an event per click.
 */
data object ManagementHistoryClickEvent : Action(
    page = ManagementPage,
    actionName = "히스토리_클릭"
)
