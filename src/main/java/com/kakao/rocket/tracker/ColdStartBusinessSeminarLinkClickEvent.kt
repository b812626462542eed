package com.kakao.rocket.tracker

/**
 * No eventSource, unlike ColdStartActivityNotificationClickEvent and
 * ColdStartGlobalSearchClickEvent on this page.
 */
data object ColdStartBusinessSeminarLinkClickEvent : Action(ColdStartPage, "비즈니스_세미나_바로가기_클릭")
