/*
 * Impression content for the wallet row on the menu tab, reported under a fixed impression id
 * rather than a per-item id. Only walletCount and hasConnect vary between instances, and they
 * reach the tracker solely through customProps; every other property is constant.
 */
package com.kakao.rocket.tracker

data class MenuWalletRowViewImpContent(
    private val walletCount: Int,
    private val hasConnect: Boolean
) : ViewImpTrackable {
    override val id: Int
        get() = 0

    override val impId: Long?
        get() = null

    override val contentId: String?
        get() = null

    override val page: Page
        get() = MenuTabPage

    override val type: String
        get() = ""

    override val name: String
        get() = "비즈월렛_행"

    override val layer: String
        get() = ""

    // wallet_count is only reported when there is at least one wallet
    override val customProps: Map<String, String> = buildMap<String, String> {
        // For example, walletCount 0 or negative leaves the key out, while 3 puts wallet_count
        // "3".
        walletCount.takeIf { it > 0 }?.let { put("wallet_count", it.toString()) }
        // has_connect is present in every map, as "true" or "false".
        put("has_connect", hasConnect.toString())
    }

    override val fixedImpId: String
        get() = "menu_wallet"

    override val impProvider: String
        get() = "전체_메뉴"
}
