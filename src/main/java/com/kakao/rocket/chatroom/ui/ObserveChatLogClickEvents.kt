/*
 * Routes the view model's chat log click events through a ChatLogClickCollector bound to the
 * activity, suspending while collection runs.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.v4.BaseViewModel

suspend fun <VM> observeChatLogClickEvents(activity: BaseChatRoomActivity<VM>) where VM : BaseViewModel, VM : ChatRoomScreenViewModel {
    activity.viewModel.collectChatLogClickEvent(ChatLogClickCollector(activity))
}
