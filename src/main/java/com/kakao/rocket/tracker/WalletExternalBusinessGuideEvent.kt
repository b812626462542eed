/*
 * Records a wallet-page exposure event, where asset_type is included only when assetType is
 * non-null.
 */
package com.kakao.rocket.tracker

data class WalletExternalBusinessGuideEvent(val profileId: Long, val assetType: String?) : Action(
    page = WalletPage,
    actionName = "외부비즈니스_안내_노출",
    customProps = buildMap { assetType?.let { put("asset_type", it) } },
    eventMeta = buildChannelProviderMeta(profileId)
)
