package com.kakao.rocket.tracker

/**
 * Paired with MyChannelListInvitationAcceptClickEvent; neither sets tiara.
 */
data object MyChannelListInvitationRejectClickEvent : Action(
    page = MyChannelListPage,
    actionName = """초대거절_클릭"""
)
