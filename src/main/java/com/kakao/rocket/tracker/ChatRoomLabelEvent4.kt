package com.kakao.rocket.tracker

/**
 * Carries no path or meta, unlike ChatRoomLabelEvent1 on this page.
 */
data object ChatRoomLabelEvent4 : Action(
    ChatRoomLabelPage,
    "신규_라벨_등록하기_클릭"
)
