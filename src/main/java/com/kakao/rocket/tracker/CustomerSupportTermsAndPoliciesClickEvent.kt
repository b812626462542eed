package com.kakao.rocket.tracker

data object CustomerSupportTermsAndPoliciesClickEvent : Action(
    page = CustomerSupportPage,
    actionName = "약관_및_정책_클릭",
)
