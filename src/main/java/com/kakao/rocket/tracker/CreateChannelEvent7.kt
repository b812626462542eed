package com.kakao.rocket.tracker

/**
 * Operating policy confirmation click on the channel creation page.
 */
data object CreateChannelEvent7 : Action(CreateChannelPage, "운영정책_확인하기_클릭")
