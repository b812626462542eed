package com.kakao.rocket.tracker

data object CustomerSupportEvent6 : Action(
    page = CustomerSupportPage,
    actionName = "오픈소스_라이선스_클릭",
)
