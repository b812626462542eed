package com.kakao.rocket.tracker

/**
 * Carries neither extra props nor meta. The remaining Action fields stay at their defaults.
 */
data object AccountChannelLeaveClickEvent : Action(
    page = AccountPage,
    actionName = "채널_탈퇴_클릭"
)
