package com.kakao.rocket.tracker

/**
 * Singleton with no meta, so the action string is its only distinguishing value.
 */
data object LoginDirectInputClickEvent : Action(
    LoginPage,
    "직직접입력해서로그인_클릭"
)
