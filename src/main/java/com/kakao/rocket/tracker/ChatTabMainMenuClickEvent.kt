/*
 * Tracks the main menu click on the chat list page, tagged as a header item.
 */
package com.kakao.rocket.tracker

data object ChatTabMainMenuClickEvent : Action(ChatListPage, "메인메뉴_클릭", listOf("헤더"))
