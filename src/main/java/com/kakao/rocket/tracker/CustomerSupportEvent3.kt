package com.kakao.rocket.tracker

data object CustomerSupportEvent3 : Action(
    page = CustomerSupportPage,
    actionName = "문의_접수_클릭",
)
