package com.kakao.rocket.tracker

/**
 * Paired with MyChannelListPermissionRequestAcceptClickEvent; both leave tiara at Action's default.
 */
data object MyChannelListPermissionRequestRejectClickEvent : Action(
    page = MyChannelListPage,
    actionName = """권한요청거절_클릭"""
)
