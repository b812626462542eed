/*
 * Singleton section that WalletPage reports as its section value.
 */
package com.kakao.rocket.tracker

data object WalletSection : Section {
    override val section: String = "비즈월렛"
}
