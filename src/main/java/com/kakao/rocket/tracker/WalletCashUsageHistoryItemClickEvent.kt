/*
 * Records a click on a cash usage history item on the wallet page.
 */
package com.kakao.rocket.tracker

data class WalletCashUsageHistoryItemClickEvent(val profileId: Long, val assetType: String?, val depositSource: String?) :
    Action(
        page = WalletPage,
        actionName = "캐시_소진_내역_항목_클릭",
        customProps = buildMap {
            /**
             * Each prop is added only when non-null, so the map holds zero to two keys.
             */
            assetType?.let {
                put("asset_type", it)
            }
            depositSource?.let {
                put("deposit_source", it)
            }
        },
        eventMeta = buildChannelProviderMeta(profileId)
    )
