/*
 * Click event on ChatSettingPage that passes no click layers and no custom properties.
 */
package com.kakao.rocket.tracker

data object ChatSettingOperatingHoursClickEvent : Action(
    page = ChatSettingPage,
    actionName = "운영_시간_클릭",
)
