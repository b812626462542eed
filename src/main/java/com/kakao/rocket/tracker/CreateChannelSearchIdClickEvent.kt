package com.kakao.rocket.tracker

/**
 * Click on the search ID field on the channel creation page.
 */
data object CreateChannelSearchIdClickEvent : Action(CreateChannelPage, "검색용_아이디_클릭")
