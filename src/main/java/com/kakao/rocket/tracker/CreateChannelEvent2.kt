package com.kakao.rocket.tracker

/**
 * Profile image click. Events 2 through 8 here carry only the page and the action name.
 */
data object CreateChannelEvent2 : Action(CreateChannelPage, "프로필이미지_클릭")
