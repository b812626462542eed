package com.kakao.rocket.tracker

/**
 * My channels click on the main menu, with page and action name only.
 */
data object MainMenuMyChannelClickEvent : Action(MainMenuPage, "내_채널_클릭")
