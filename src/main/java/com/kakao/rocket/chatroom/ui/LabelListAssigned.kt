/*
 * Replaces the view model's label list with the given list.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v3.domain.model.ChatRoomLabel

internal fun NewChatRoomViewModel.assignLabelList(list: List<ChatRoomLabel>) {
    labelList = list
}
