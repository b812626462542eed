package com.kakao.rocket.tracker

/**
 * With no area names, Action's default applies, as for the other events here except
 * CustomerSupportBackClickEvent.
 */
data object CustomerSupportHelpClickEvent : Action(
    page = CustomerSupportPage,
    actionName = "도움말_클릭",
)
