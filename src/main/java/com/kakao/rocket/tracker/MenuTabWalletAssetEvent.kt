/*
 * Describes a click on a wallet asset entry, sending the landing target and channel provider
 * metadata derived from the profile id.
 */
package com.kakao.rocket.tracker

data class MenuTabWalletAssetEvent(
    val assetType: String?,
    val landing: String,
    val profileId: Long,
) : Action(
    page = MenuTabPage,
    actionName = "비즈월렛_자산별_랜딩_클릭",
    clickLayers = listOf("비즈월렛_하위"),
    customProps = buildMap {
        /**
         * A null asset type drops the key rather than sending null.
         */
        if (assetType != null)
            put("asset_type", assetType)
        put("landing", landing)
    },
    eventMeta = buildChannelProviderMeta(profileId),
)
