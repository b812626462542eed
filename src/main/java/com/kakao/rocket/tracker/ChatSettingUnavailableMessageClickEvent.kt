/*
 * Click event on ChatSettingPage, a data object whose single instance is reused for every report.
 */
package com.kakao.rocket.tracker

data object ChatSettingUnavailableMessageClickEvent : Action(
    page = ChatSettingPage,
    actionName = "채팅_불가능_안내_메시지_클릭",
)
