package com.kakao.rocket.tracker

/**
 * Category field click on the channel creation page.
 */
data object CreateChannelEvent5 : Action(CreateChannelPage, "카테고리_클릭")
