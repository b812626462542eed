package com.kakao.rocket.tracker

/**
 * Next click, logged on AppTourPage like Events 1 and 3.
 */
data object AppTourEvent2: Action(AppTourPage, "다음_클릭")
