package com.kakao.rocket.tracker

/**
 * Takes only page and event name; a path list is not supplied.
 */
data object ChatRoomListEditFriendGroupAddClickEvent : Action(
    ChatRoomListEditPage,
    "친구그룹_추가_클릭"
)
