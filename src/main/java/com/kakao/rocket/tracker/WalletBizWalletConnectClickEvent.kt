/*
 * WalletPage click action sending custom prop entry=HEADER; profileId has no default and must be
 * passed.
 */
package com.kakao.rocket.tracker

data class WalletBizWalletConnectClickEvent(
    val profileId: Long,
) : Action(
    page = WalletPage,
    actionName = "비즈월렛_연결하기_클릭",
    customProps = mapOf("entry" to "HEADER"),
    eventMeta = buildChannelProviderMeta(profileId),
)
