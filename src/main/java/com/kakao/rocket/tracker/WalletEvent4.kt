package com.kakao.rocket.tracker

/**
 * Both props are fixed here, unlike WalletEvent5, where callers supply them.
 */
data class WalletEvent4(val profileId: Long) : Action(
    page = WalletPage,
    actionName = "환불_클릭",
    customProps = mapOf("url_variant" to "NEW", "entry" to "WALLET_DETAIL"),
    eventMeta = buildChannelProviderMeta(profileId)
)
