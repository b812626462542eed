/*
 * Records a wallet-page request click, mapping isRequested to state AFTER_REQUEST when true and
 * BEFORE otherwise.
 */
package com.kakao.rocket.tracker

data class WalletManagerRequestClickEvent(val profileId: Long, val isRequested: Boolean) : Action(
    page = WalletPage,
    actionName = "관리자_요청_클릭",
    customProps = mapOf("state" to if (isRequested) "AFTER_REQUEST" else "BEFORE"),
    eventMeta = buildChannelProviderMeta(profileId)
)
