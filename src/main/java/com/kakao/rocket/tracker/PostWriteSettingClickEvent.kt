package com.kakao.rocket.tracker

/**
 * Post settings tap on the write page, with no list or meta.
 */
data object PostWriteSettingClickEvent : Action(
    PostWritePage,
    "소식_설정_클릭"
)
