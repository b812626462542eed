package com.kakao.rocket.tracker

/**
 * Action strings join words with underscores, as the page and section names do.
 */
data object ManagementCashManageClickEvent : Action(
    page = ManagementPage,
    actionName = "캐시_관리_클릭"
)
