package com.kakao.rocket.tracker

data object MessageWriteEvent17 : Action(
    page = MessageWritePage,
    name = "캐시_충전하기_클릭"
)
