package com.kakao.rocket.tracker

data object MessageWriteCashChargeClickEvent : Action(
    page = MessageWritePage,
    actionName = "캐시_충전하기_클릭"
)
