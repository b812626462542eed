package com.kakao.rocket.tracker

/**
 * Channel name field click on the channel creation page.
 */
data object CreateChannelEvent3 : Action(CreateChannelPage, "채널_이름_클릭")
