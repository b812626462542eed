package com.kakao.rocket.tracker

data object CustomerSupportEvent5 : Action(
    page = CustomerSupportPage,
    actionName = "약관_및_정책_클릭",
)
