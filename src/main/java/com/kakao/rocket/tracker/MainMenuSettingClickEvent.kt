package com.kakao.rocket.tracker

/**
 * Settings click on the main menu. It has no list, extras or meta.
 */
data object MainMenuSettingClickEvent : Action(MainMenuPage, "설정_클릭")
