package com.kakao.rocket.tracker

/**
 * Profile image click. This and the other CreateChannel events except CreateChannelBackClickEvent
 * carry only the page and the action name.
 */
data object CreateChannelProfileImageClickEvent : Action(CreateChannelPage, "프로필이미지_클릭")
