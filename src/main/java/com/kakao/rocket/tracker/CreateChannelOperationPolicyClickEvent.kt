package com.kakao.rocket.tracker

/**
 * Operating policy confirmation click on the channel creation page.
 */
data object CreateChannelOperationPolicyClickEvent : Action(CreateChannelPage, "운영정책_확인하기_클릭")
