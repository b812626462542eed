package com.kakao.rocket.tracker

/**
 * Stateless data object; unlike the channel events, it carries no meta.
 */
data object LoginKakaoAccountClickEvent : Action(
    LoginPage,
    "카카오계정으로로그인_클릭"
)
