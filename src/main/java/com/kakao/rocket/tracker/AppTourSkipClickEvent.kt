package com.kakao.rocket.tracker

/**
 * Skip click, one of three actions sharing AppTourPage.
 */
data object AppTourSkipClickEvent: Action(AppTourPage, "건너뛰기_클릭")
