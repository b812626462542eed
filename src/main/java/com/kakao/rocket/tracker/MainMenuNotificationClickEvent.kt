package com.kakao.rocket.tracker

/**
 * Notifications click on the main menu, with page and action name only.
 */
data object MainMenuNotificationClickEvent : Action(MainMenuPage, "알림_클릭")
