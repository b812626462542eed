/*
 * Single shared section label that CustomerSupportPage reports as its section.
 */
package com.kakao.rocket.tracker

data object CustomerSupportSection : Section {
    override val section: String = "고객지원"
}
