package com.kakao.rocket.tracker

/**
 * Start click, the last of the three AppTourPage actions.
 */
data object AppTourStartClickEvent: Action(AppTourPage, "시작하기_클릭")
