/*
 * Holds one dashboard entry: an asset type and label plus two ranked lists, one of search keywords
 * and one of inflow paths. The inflowType property reduces the free-form assetType to one of two
 * fixed constants.
 */
package com.kakao.rocket.model

import com.kakao.rocket.util.Strings

data class InflowInsightContent(
    val sort: Int = 0,
    val assetType: String? = null,
    val assetLabel: String? = null,
    val searchKeywords: List<InflowRankItem> = emptyList(),
    val inflowPaths: List<InflowRankItem> = emptyList(),
) : DashBoardContent() {

    companion object {
        const val INFLOW_TYPE_CHANNEL: String = "channel"
        const val INFLOW_TYPE_STORE: String = "store"

        private const val ASSET_TYPE_CHANNEL: String = "channel"
    }

    /**
     * When isChannel rejects assetType, for example "store" or any other value, the result is
     * INFLOW_TYPE_STORE. So callers only ever see "channel" or "store".
     */
    val inflowType: String
        get() = if (isChannel()) INFLOW_TYPE_CHANNEL else INFLOW_TYPE_STORE

    fun isChannel(): Boolean {
        return Strings.equalsIgnoreCase(ASSET_TYPE_CHANNEL, assetType)
    }

}
