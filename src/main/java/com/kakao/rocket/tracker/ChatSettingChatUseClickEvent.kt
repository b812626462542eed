/*
 * Click event for the chat-use toggle on ChatSettingPage; isOn true sends "on" and false sends
 * "off" as a custom property.
 */
package com.kakao.rocket.tracker

data class ChatSettingChatUseClickEvent(
    val isOn: Boolean,
) : Action(
    page = ChatSettingPage,
    actionName = "채팅_사용_클릭",
    customProps = mapOf("채팅 사용" to if (isOn) "on" else "off"),
)
