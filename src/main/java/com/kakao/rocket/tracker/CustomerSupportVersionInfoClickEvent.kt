package com.kakao.rocket.tracker

data object CustomerSupportVersionInfoClickEvent : Action(
    page = CustomerSupportPage,
    actionName = "버전_정보_클릭",
)
