package com.kakao.rocket.tracker

/**
 * Counterpart of MyChannelListInvitationRejectClickEvent on the same page.
 */
data object MyChannelListInvitationAcceptClickEvent : Action(
    page = MyChannelListPage,
    actionName = """초대수락_클릭"""
)
