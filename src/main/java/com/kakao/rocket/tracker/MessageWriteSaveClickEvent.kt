package com.kakao.rocket.tracker

/**
 * Scoped to the "헤더" list entry, like MyBusinessBackClickEvent's back click.
 */
data object MessageWriteSaveClickEvent : Action(MessageWritePage, "저장_클릭", listOf("헤더"))
