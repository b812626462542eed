package com.kakao.rocket.tracker

/**
 * Image add tap carries no meta, unlike the video add event.
 */
data object PostWriteImageAddClickEvent : Action(
    PostWritePage,
    "이미지_추가_클릭"
)
