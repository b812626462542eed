/*
 * Menu-tab click action for connecting a wallet, recording the entry and profile-based channel
 * metadata.
 */
package com.kakao.rocket.tracker

data class MenuTabWalletConnectEvent(
    val entry: String,
    val profileId: Long
) : Action(
    MenuTabPage,
    "비즈월렛_연결하기_클릭",
    listOf("비즈월렛_영역"),
    mapOf("entry" to entry),
    buildChannelProviderMeta(profileId)
)
