/*
 * Feeds the search view model's upper button status into a collector bound to this activity.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun NewChatRoomActivity.collectUpperBtnStatus() =
    searchViewModel.collectUpperBtnStatus(SearchUpperButtonFlowCollector(this))
