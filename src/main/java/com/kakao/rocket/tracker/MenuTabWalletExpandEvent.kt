/*
 * Menu-tab action logged when the wallet area is toggled, with the click name chosen by the new
 * state.
 */
package com.kakao.rocket.tracker

/**
 * For example, expanded=true with walletCount 2 logs the expand click with wallet_count "2" and
 * expand_state OPEN, while false logs the collapse click and CLOSE.
 */
data class MenuTabWalletExpandEvent(
    val expanded: Boolean,
    val walletCount: Int,
    val profileId: Long
) : Action(
    MenuTabPage,
    if (expanded) "비즈월렛_펼침_클릭" else "비즈월렛_접힘_클릭",
    listOf("비즈월렛_영역"),
    mapOf(
        "wallet_count" to walletCount.toString(),
        "expand_state" to if (expanded) "OPEN" else "CLOSE"
    ),
    buildChannelProviderMeta(profileId)
)
