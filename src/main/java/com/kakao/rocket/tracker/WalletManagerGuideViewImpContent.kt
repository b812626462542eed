/*
 * Describes a wallet-page impression under a fixed impression id, with hasRequest sent as the text
 * "true" or "false".
 */
package com.kakao.rocket.tracker

data class WalletManagerGuideViewImpContent(private val hasRequest: Boolean) : ViewImpTrackable {
    override val page: Page = WalletPage
    override val type: String = ""
    override val name: String = "관리자아님_배너"
    override val layer: String = ""
    override val fixedImpId: String = "wallet_no_admin_banner"
    override val impProvider: String = "비즈월렛"
    override val customProps: Map<String, String> = mapOf("has_request" to hasRequest.toString())

    /**
     * Unlike the vals above, these can be set after construction.
     */
    override var id: Int = 0
    override var impId: Long? = null
    override var contentId: String? = null
}
