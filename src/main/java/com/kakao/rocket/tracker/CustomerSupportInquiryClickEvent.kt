package com.kakao.rocket.tracker

data object CustomerSupportInquiryClickEvent : Action(
    page = CustomerSupportPage,
    actionName = "문의_접수_클릭",
)
