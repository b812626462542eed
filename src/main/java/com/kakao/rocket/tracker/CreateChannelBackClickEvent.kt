package com.kakao.rocket.tracker

/**
 * Back click on the channel creation page. It is the only event here tagged with "헤더".
 */
data object CreateChannelBackClickEvent : Action(CreateChannelPage, "뒤로_클릭", listOf("헤더"))
