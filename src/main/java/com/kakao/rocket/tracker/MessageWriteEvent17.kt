package com.kakao.rocket.tracker

data object MessageWriteEvent17 : Action(
    page = MessageWritePage,
    actionName = "캐시_충전하기_클릭"
)
