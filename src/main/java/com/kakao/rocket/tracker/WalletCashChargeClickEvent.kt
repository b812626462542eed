/*
 * Records a wallet-page charge click whose url_variant and entry props both come straight from the
 * caller and are always present.
 */
package com.kakao.rocket.tracker

data class WalletCashChargeClickEvent(val profileId: Long, val urlVariant: String, val entry: String) : Action(
    page = WalletPage,
    actionName = "캐시_충전_클릭",
    customProps = mapOf(
        "url_variant" to urlVariant,
        "entry" to entry
    ),
    eventMeta = buildChannelProviderMeta(profileId)
)
