/*
 * Records a wallet-page guide click whose has_admin prop is always the string "true".
 */
package com.kakao.rocket.tracker

data class WalletUnusedFreeCashGuideClickEvent(val profileId: Long) : Action(
    page = WalletPage,
    actionName = "미사용_무상캐시_안내_클릭",
    customProps = mapOf("has_admin" to "true"),
    eventMeta = buildChannelProviderMeta(profileId)
)
