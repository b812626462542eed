package com.kakao.rocket.tracker

/**
 * With no area names, Action's default applies, as for events 3 through 7.
 */
data object CustomerSupportEvent2 : Action(
    page = CustomerSupportPage,
    actionName = "도움말_클릭",
)
