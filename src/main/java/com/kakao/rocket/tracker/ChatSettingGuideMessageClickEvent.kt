/*
 * Click event on ChatSettingPage as a single shared instance, with no click layers or custom
 * properties passed.
 */
package com.kakao.rocket.tracker

data object ChatSettingGuideMessageClickEvent : Action(
    page = ChatSettingPage,
    actionName = "채팅_안내_메시지_클릭",
)
