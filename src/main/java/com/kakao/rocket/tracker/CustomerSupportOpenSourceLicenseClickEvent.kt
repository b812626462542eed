package com.kakao.rocket.tracker

data object CustomerSupportOpenSourceLicenseClickEvent : Action(
    page = CustomerSupportPage,
    actionName = "오픈소스_라이선스_클릭",
)
