package com.kakao.rocket.tracker

/**
 * Both props are fixed here, unlike WalletCashChargeClickEvent, where callers supply them.
 */
data class WalletRefundClickEvent(val profileId: Long) : Action(
    page = WalletPage,
    actionName = "환불_클릭",
    customProps = mapOf("url_variant" to "NEW", "entry" to "WALLET_DETAIL"),
    eventMeta = buildChannelProviderMeta(profileId)
)
