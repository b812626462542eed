package com.kakao.rocket.tracker

/**
 * Passes only page and action name, so the other Action arguments keep their defaults.
 */
data object MessageDetailContentTabClickEvent: Action(
    MessageDetailPage,
    "메시지_내용탭_클릭"
)
