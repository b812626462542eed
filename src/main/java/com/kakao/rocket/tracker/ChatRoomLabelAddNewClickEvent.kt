package com.kakao.rocket.tracker

/**
 * Carries no path or meta, unlike ChatRoomLabelBackClickEvent on this page.
 */
data object ChatRoomLabelAddNewClickEvent : Action(
    ChatRoomLabelPage,
    "신규_라벨_등록하기_클릭"
)
