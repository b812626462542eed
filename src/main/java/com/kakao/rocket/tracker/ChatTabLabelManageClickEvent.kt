/*
 * Tracks the chat room label management click on the chat list page, tagged as a header item.
 */
package com.kakao.rocket.tracker

data object ChatTabLabelManageClickEvent : Action(
    ChatListPage,
    "채팅방_라벨_관리_클릭",
    listOf("헤더"),
)
