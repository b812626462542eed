package com.kakao.rocket.tracker

/**
 * Next click, logged on AppTourPage like AppTourSkipClickEvent and AppTourStartClickEvent.
 */
data object AppTourNextClickEvent: Action(AppTourPage, "다음_클릭")
