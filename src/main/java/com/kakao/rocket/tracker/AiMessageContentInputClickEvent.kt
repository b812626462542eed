package com.kakao.rocket.tracker

/**
 * Has no click layer or props. Identified by page and actionName only.
 */
data object AiMessageContentInputClickEvent : Action(
    page = AiMessagePage,
    actionName = "내용_입력_클릭"
)
