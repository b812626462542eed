package com.kakao.rocket.tracker

/**
 * Intro message field click on the channel creation page.
 */
data object CreateChannelIntroMessageClickEvent : Action(CreateChannelPage, "소개_메시지_클릭")
