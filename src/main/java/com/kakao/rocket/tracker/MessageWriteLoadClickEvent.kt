package com.kakao.rocket.tracker

/**
 * A name-only action with no list entry and no props.
 */
data object MessageWriteLoadClickEvent : Action(MessageWritePage, "불러오기_클릭")
