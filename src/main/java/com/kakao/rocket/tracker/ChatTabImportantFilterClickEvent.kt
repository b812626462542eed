/*
 * Tracks the important filter click on the chat list page, with no extra tags.
 */
package com.kakao.rocket.tracker

data object ChatTabImportantFilterClickEvent : Action(ChatListPage, "중요필터_클릭")
