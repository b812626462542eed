package com.kakao.rocket.tracker

/**
 * Link add tap, a plain object because it carries no per-tap data.
 */
data object PostWriteLinkAddClickEvent : Action(
    PostWritePage,
    "링크_추가_클릭"
)
