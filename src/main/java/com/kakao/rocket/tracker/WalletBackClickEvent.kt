/*
 * Header click action on WalletPage; profileId has no default, so callers must pass it.
 */
package com.kakao.rocket.tracker

data class WalletBackClickEvent(
    val profileId: Long,
) : Action(
    page = WalletPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
    eventMeta = buildChannelProviderMeta(profileId),
)
