package com.kakao.rocket.tracker

data class SearchBizWalletClickEvent(
    val profileId: Long,
    val walletCount: Int,
) : Action(
    page = GlobalSearchPage,
    actionName = "검색_비즈월렛_클릭",
    clickLayers = listOf("기능_검색결과"),
    customProps = buildMap {
        /**
         * Zero or negative counts leave wallet_count out rather than sending zero.
         */
        if (walletCount > 0) {
            put("wallet_count", walletCount.toString())
        }
    },
    eventMeta = buildChannelProviderMeta(profileId)
)
