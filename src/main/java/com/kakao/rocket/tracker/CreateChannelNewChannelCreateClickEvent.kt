package com.kakao.rocket.tracker

/**
 * Uses the same action name as MainMenuNewChannelCreateClickEvent. Only the page,
 * CreateChannelPage, tells the two apart.
 */
data object CreateChannelNewChannelCreateClickEvent : Action(CreateChannelPage, "새_채널_만들기_클릭")
