/*
 * Records a wallet-page click tied to the profile's channel provider metadata.
 */
package com.kakao.rocket.tracker

data class WalletBizWalletDetailClickEvent(val profileId: Long, val assetType: String?) : Action(
    page = WalletPage,
    actionName = "비즈월렛_상세정보_클릭",
    customProps = buildMap {
        /**
         * A null assetType adds no key, leaving the map empty.
         */
        assetType?.let {
            put("asset_type", it)
        }
    },
    eventMeta = buildChannelProviderMeta(profileId)
)
