package com.kakao.rocket.tracker

data object CustomerSupportEvent7 : Action(
    page = CustomerSupportPage,
    actionName = "버전_정보_클릭",
)
