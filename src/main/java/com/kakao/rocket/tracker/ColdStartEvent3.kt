package com.kakao.rocket.tracker

/**
 * No eventSource, unlike ColdStartEvent5 and ColdStartEvent10 on this page.
 */
data object ColdStartEvent3 : Action(ColdStartPage, "비즈니스_세미나_바로가기_클릭")
