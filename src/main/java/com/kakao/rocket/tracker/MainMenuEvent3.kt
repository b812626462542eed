package com.kakao.rocket.tracker

/**
 * My channels click on the main menu, with page and action name only.
 */
data object MainMenuEvent3 : Action(MainMenuPage, "내_채널_클릭")
