/*
 * Singleton page that the wallet events use, nested under WalletSection.
 */
package com.kakao.rocket.tracker

data object WalletPage : Page {
    override val section: WalletSection = WalletSection
    override val page: String = "비즈월렛"
    override val pageView: String = "비즈월렛_조회"
}
