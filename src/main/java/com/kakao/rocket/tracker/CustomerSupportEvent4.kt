package com.kakao.rocket.tracker

data object CustomerSupportEvent4 : Action(
    page = CustomerSupportPage,
    actionName = "채팅_상담_클릭",
)
