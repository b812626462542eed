/*
 * Click event for the back button in the header layer of ChatSettingPage.
 */
package com.kakao.rocket.tracker

data object ChatSettingBackClickEvent : Action(
    page = ChatSettingPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
