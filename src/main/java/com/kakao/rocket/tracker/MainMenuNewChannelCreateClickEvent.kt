package com.kakao.rocket.tracker

/**
 * Same "새_채널_만들기_클릭" name as CreateChannelNewChannelCreateClickEvent, but reported on MainMenuPage.
 */
data object MainMenuNewChannelCreateClickEvent : Action(MainMenuPage, "새_채널_만들기_클릭")
