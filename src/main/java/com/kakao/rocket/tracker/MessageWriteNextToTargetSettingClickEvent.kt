package com.kakao.rocket.tracker

/**
 * Object events carry no payload; every click sends the same action.
 */
data object MessageWriteNextToTargetSettingClickEvent : Action(
    page = MessageWritePage,
    actionName = "발송대상_설정으로_다음_클릭"
)
