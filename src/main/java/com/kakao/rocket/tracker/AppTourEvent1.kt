package com.kakao.rocket.tracker

/**
 * Skip click, one of three actions sharing AppTourPage.
 */
data object AppTourEvent1: Action(AppTourPage, "건너뛰기_클릭")
