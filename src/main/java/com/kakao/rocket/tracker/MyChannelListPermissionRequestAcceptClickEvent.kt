package com.kakao.rocket.tracker

/**
 * Counterpart of MyChannelListPermissionRequestRejectClickEvent, on the same page with the same defaults.
 */
data object MyChannelListPermissionRequestAcceptClickEvent : Action(
    page = MyChannelListPage,
    actionName = """권한요청수락_클릭"""
)
