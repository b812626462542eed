package com.kakao.rocket.tracker

/**
 * Channel name field click on the channel creation page.
 */
data object CreateChannelNameClickEvent : Action(CreateChannelPage, "채널_이름_클릭")
