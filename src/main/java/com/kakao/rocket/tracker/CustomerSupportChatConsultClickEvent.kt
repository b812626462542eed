package com.kakao.rocket.tracker

data object CustomerSupportChatConsultClickEvent : Action(
    page = CustomerSupportPage,
    actionName = "채팅_상담_클릭",
)
